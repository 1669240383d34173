/*
 * Bridges game calls to the EfunSDK singleton for login, logout, floating-button status, tracking
 * events, payment, an in-app comment dialog and activity lifecycle forwarding, and reports some
 * results back through SDKService. The constructor publishes the instance through getInstance and
 * then runs init, which initialises the SDK and builds the login, logout and setting entities that
 * later calls reuse. A successful login stores the user id in mUserId. The status and payment
 * methods read that field, so they carry the id from the latest successful login, or the initial
 * value if there has been none. SignOutAccount, SignOutAccountWithUI and RoleTrackingEvent post
 * their SDK call to the UI thread, while PlatformFloatButtonShow, doSDKPay and
 * UserEnterGameSuccess call on the caller's thread.
 */
package com.meldevo.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talnora.appcomment.callback.OnAppCommentListener;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.control.DialogManager;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.platform.login.comm.callback.EfunSystemSettingCallback;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDelegate {
	/**
	 * Each of these strings is matched against FloatButtonType in PlatformFloatButtonShow, which
	 * turns it into a numeric platform status from 1 to 8.
	 */
	static final String LoginSuccess = "LoginSuccess";//玩家登录成功
    static final String LoginSuccessChangeServer = "LoginSuccessChangeServer";//玩家登录成功并且在游戏内切换了服务器
    static final String LoginSuccessChangeRole = "LoginSuccessChangeRole";//玩家登录成功并且在游戏内切换了角色 (不换服)
	
    static final String LogoutChangeServer = "LogoutChangeServer";//玩家注销(跨服)
    static final String LogoutChangeRole = "LogoutChangeRole";//玩家注销（不跨服）
	
    static final String ToBackgroundByHome = "ToBackgroundByHome";//玩家从游戏内部回到桌面
    static final String ToGameFromBackground = "ToGameFromBackground";//玩家从桌面回到游戏内部
    
    static final String ExitGameApp = "ExitGameApp";//玩家退出游戏
    
    
	/**
	 * Built once in init and passed to efunLogin on every login attempt, including the retry from
	 * the quit prompt.
	 */
	public EfunLoginEntity efunLoginEntity;
	/**
	 * Overwritten with the SDK user id when login returns code 1000 or 1006, and read when the
	 * platform status and payment entities are built.
	 */
	public String mUserId = "1005955015";
	/**
	 * Set by every constructor call, so getInstance returns the most recently built delegate, or
	 * null if none has been built.
	 */
	private static LoginDelegate mInstance ;
	private Activity mContext;
	private EfunPlatformEntity efunPlatform = null;
	private EfunLogoutEntity logoutEntity = null;
	private EfunSettingEntity settingEntity = null;
    protected boolean isInGame = false;
    protected int mLoginGameFlag = 0;


    public LoginDelegate(Activity mContext) {
		this.mContext = mContext;
		mInstance = this;
		// init runs after mContext is assigned because the SDK initialisation and the dialog
		// callbacks use it.
		init();
	}
	
	public void init() {
		// Runs once per constructed delegate, before any public method can be called on it.
		EfunSDK.getInstance().initial(mContext);
		
		// Codes 1000 and 1006 are both treated as success, 1101 opens a quit prompt, and any other
		// code is ignored with no retry.
		efunLoginEntity = new EfunLoginEntity(new OnEfunLoginListener() {
			@Override
			public void onFinishLoginProcess(LoginParameters parameters) {
                // 在此处理登入回调  

                if("1000".equals(parameters.getCode()) || "1006".equals(parameters.getCode())){

                    LoginDelegate.this.mUserId = parameters.getUserId().toString();
                    long timeStamp = parameters.getTimestamp();
                    String sign = parameters.getSign();

                    // Plain concatenation with no separator between id and timestamp: user id 42,
                    // timestamp 123 and sign abc give "{0}42123,abc".
                    String msg = "{0}"+mUserId+String.valueOf(timeStamp)+","+sign;
                    // The message, the id and the fixed tag "TaiwanGlobal" go to
                    // SDKService.runLoginFinish before the login is saved through DialogManager.
                    SDKService.runLoginFinish(msg,mUserId,"TaiwanGlobal");
                    DialogManager.saveLogin(mContext);

                } else if("1101".equals(parameters.getCode())){
                    AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
                    ab.setTitle("Reminder");
                    // Not cancelable, so the back key cannot close the prompt and leave login
                    // unfinished; the player must press YES or NO.
                    ab.setCancelable(false);
                    ab.setMessage("Quit Game？");
                    ab.setPositiveButton(
                            "YES",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // YES finishes the activity instead of retrying login.
                                    mContext.finish();
                                }
                            }).setNeutralButton("NO", new DialogInterface.OnClickListener () {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            // NO restarts the SDK login with the same entity, so this callback can
                            // run again and reopen the same prompt.
                            efunLogin();
                        }
                    });

                    ab.create().show();
                }
            }
        });
		
		
		// After logout, reports platform status 6, the value PlatformFloatButtonShow sends for
		// ExitGameApp.
		logoutEntity = new EfunLogoutEntity(new EfunLogoutListener() {
			@Override
			public void afterLogout() {
				// 退出以后的处理
			    EfunPlatformEntity ep = new EfunPlatformEntity(6);
		        EfunSDK.getInstance().efunPlatformByStatu(LoginDelegate.this.mContext, ep);



			}
		});
		// Runs for any what and obj. It reports status 6, then tells the game through SDKService
		// that logout came from user settings.
		settingEntity = new EfunSettingEntity(new EfunSystemSettingCallback() {
			@Override
			public void onProcessFinished(int what, Object obj) {
			    EfunPlatformEntity ep = new EfunPlatformEntity(6);
		        EfunSDK.getInstance().efunPlatformByStatu(LoginDelegate.this.mContext, ep);

				JSONObject jotounity = new JSONObject();
				try {
					jotounity.put("FuncName", "efunLogoutByUserSetting");
					// jsondata is an empty string, so the receiver gets only the function name.
					jotounity.put("jsondata", "");
					SDKService.onCallResult(jotounity.toString());
				} catch (JSONException e) {
					
					e.printStackTrace();
				}


			}
		});
	}


	public static LoginDelegate getInstance() {
		return mInstance;
	}

	//Login
	public void UserDoLogin() {
        efunLogin();
	}
	
	public void UserExitGame() {
		 //不需要处理
	}

	//Logout
	public void SignOutAccountWithUI() {
		// The setting UI opens on the UI thread, and its outcome arrives later in settingEntity's
		// callback rather than as a return value.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunSDK.getInstance().efunSystemSetting(mContext, settingEntity);
			}
		});
	}
	public void SignOutAccount() {

		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Logout runs on the UI thread, and the afterLogout callback built in init sends
				// the follow-up status report.
				EfunSDK.getInstance().efunLogout(mContext, logoutEntity);
				
			}
		});
	}

	
	//PlatformStatu
	public void PlatformFloatButtonShow(String json, String FloatButtonType){
    	String RoleID = "";
       	String RoleLevel = "";
       	String RoleName = "";
       	String ServerCode = "";
    	// An empty json skips parsing, so the FloatButtonType argument is used and all role fields
    	// stay empty. A non-empty json replaces the argument with its own FloatButtonType. A null
    	// json throws NullPointerException.
    	if(!json.equals("")){

			try {
				JSONObject jo = new JSONObject(json);
				FloatButtonType = jo.getString("FloatButtonType");
		        RoleID = jo.getString("RoleID");
		       	RoleLevel = jo.getString("RoleLevel");
		       	RoleName = jo.getString("RoleName");
		       	ServerCode = jo.getString("ServerCode");
			} catch (JSONException e) {
				// A missing key stops parsing at that key: fields read before it keep their
				// values, later ones stay empty, and a status is still sent.
				e.printStackTrace();
			}
            
            
        }
        // Only statuses 1, 7 and 8 carry the user and role data. For example, the type
        // LogoutChangeRole gives status 3 with no role data.
        if(FloatButtonType.equals(LoginSuccess)){
        	efunPlatform = new EfunPlatformEntity(1, mUserId, ServerCode, RoleID, RoleName, RoleLevel, "Remark");
        } else if (FloatButtonType.equals(LogoutChangeServer)) {
			efunPlatform = new EfunPlatformEntity(2);
        } else if (FloatButtonType.equals(LogoutChangeRole)) {
            efunPlatform = new EfunPlatformEntity(3);
        } else if (FloatButtonType.equals(ToBackgroundByHome)) {
            efunPlatform = new EfunPlatformEntity(4);
        } else if (FloatButtonType.equals(ToGameFromBackground)) {
            efunPlatform = new EfunPlatformEntity(5);
        } else if (FloatButtonType.equals(ExitGameApp)) {
            efunPlatform = new EfunPlatformEntity(6);
        } else if (FloatButtonType.equals(LoginSuccessChangeServer)) {
            efunPlatform = new EfunPlatformEntity(7,mUserId, ServerCode, RoleID, RoleName, RoleLevel,"Remark");
        } else if (FloatButtonType.equals(LoginSuccessChangeRole)) {
			efunPlatform = new EfunPlatformEntity(8,mUserId, ServerCode, RoleID, RoleName, RoleLevel,"Remark");
        } 
        
        // An unmatched type leaves efunPlatform as an earlier call set it, so that entity is sent
        // again; it is null if no call ever set it.
        EfunSDK.getInstance().efunPlatformByStatu(mContext, efunPlatform);
    }
	
	
	//数据上传
	public void RoleTrackingEvent(final String json){
    	// The runnable sends the json from this call, however many calls come before it runs.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() { 
				EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity(json);
		        EfunSDK.getInstance().efunTrackingEvent(mContext, trackingEventEntity);
			}
		});
    }
	
	//支付相关
    public void doSDKPay (String json) {

   	    try {
	        	
	        	JSONObject jsonobj = new JSONObject(json);
	        	// All six keys are required. If any one is missing, the exception is caught below
	        	// and no payment starts.
	        	String serverID = jsonobj.getString("serverId");
	        	String amount = jsonobj.getString("goodsPrice");
	        	String roleid = jsonobj.getString("roleID");
	        	String rolename = jsonobj.getString("roleName");
	        	String roleLevel = jsonobj.getString("roleLevel");
	        	String ProductID = jsonobj.getString("goodsID");
	        	
	        	// The product id "ThirdParty" selects the third-party web payment, and any other
	        	// id goes to doEfunGooglePay.
	        	if(ProductID.equals("ThirdParty")){
	        		// From here the pay stone is always "0", and goodsPrice becomes the pay money.
	        		getInstance().doEfunWebPay(serverID, roleid, rolename, roleLevel, ProductID, "0", amount);
	        	}else{
	        		getInstance().doEfunGooglePay(serverID, roleid, rolename, roleLevel, ProductID, "0", amount);
	        	}
	        			
	        } catch (JSONException e) {

	            e.printStackTrace();
	        }
   }
    
    private void doEfunWebPay(String serverCode, String roleID, String roleName,
            String roleLevel, String productId, String payStone,
            String payMoney) {
        // The callbacks only log, so the game gets no success or failure notice from this class.
        EfunPayEntity efunPayEntity = new EfunPayEntity(
                EfunPayType.PAY_THIRD_PLATFORM, mUserId, serverCode,
                roleID, roleName, roleLevel, "remark", productId, payStone,
                payMoney, new EfunPayCallBack() {

                    @Override
                    public void onPaySuccess(Bundle data) {

                        Log.i("efun", "===========success==============");
                    }

                    @Override
                    public void onPayFailure(Bundle data) {

                        Log.i("efun", "===========failure==============");
                    }
                });
        EfunSDK.getInstance().efunPay(mContext, efunPayEntity);
        
    }
    
    private void doEfunGooglePay(String serverCode, String roleID,
            String roleName, String roleLevel, String productId, String payStone,
            String payMoney) {
        // Same flow as doEfunWebPay, except the entity is built with no pay type argument.
        EfunPayEntity efunPayEntity = new EfunPayEntity(mUserId,
                serverCode, roleID, roleName, roleLevel, "remark", productId,
                payStone, payMoney, new EfunPayCallBack() {

                    @Override
                    public void onPaySuccess(Bundle data) {

                        Log.i("efun", "===========success==============");

                    }

                    @Override
                    public void onPayFailure(Bundle data) {

                        Log.i("efun", "===========failure==============");

                    }
                });
        EfunSDK.getInstance().efunPay(mContext, efunPayEntity);
    }
        
	//社区相关
    public void UserEnterGameSuccess(String json){    	
    	// These stay empty when json is empty or a key is missing, and the dialog still opens with
    	// whatever was read.
    	String characterId = "";
        String characterName = "";
        String serverId = "";
    	if(!json.equals("")){

			try {
				JSONObject jo = new JSONObject(json);
				characterId = jo.getString("characterId");
				characterName = jo.getString("characterName");
				serverId = jo.getString("serverId");
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("json err", "___ get json data err ___");
			}
            
        }
    	// The arguments go in the order server id, character name, character id, and closing the
    	// dialog shows a toast.
    	DialogManager.startDialog(mContext, 
    			serverId, 
    			characterName, 
    			characterId, 
    			new OnAppCommentListener(){
					@Override
					public void onClose() {
						Toast.makeText(mContext, "Interface Closed", Toast.LENGTH_SHORT).show();
					}
    			}
    	);
    }
    
    //生命周期
    public void onDestroy(Activity activty) {
        // Each lifecycle method passes the activity it is given, not mContext, to the matching SDK
        // call.
        EfunSDK.getInstance().onDestroy(activty);
    }
    public void onPause(Activity activty) {
        EfunSDK.getInstance().onPause(activty);
    }
    public void onRestart(Activity activty) {
        EfunSDK.getInstance().onRestart(activty);
    }
    public void onResume(Activity activty) {
        EfunSDK.getInstance().onResume(activty);
    }
    public void onStart(Activity activty) {
        EfunSDK.getInstance().onStart(activty);
    }
    public void onStop(Activity activty) {
        EfunSDK.getInstance().onStop(activty);
    }
    
    

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the lifecycle methods, this forwards mContext as the activity.
        EfunSDK.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    }
    
    
    private void showMsg(String string) {
		Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
	}

    private void efunLogin() {
        // Shared by UserDoLogin and the NO button of the quit prompt.
        EfunSDK.getInstance().efunLogin(mContext, efunLoginEntity);
    }
	
}
