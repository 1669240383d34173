/*
 * Acts as the bridge from Unity into the platform SDK and carries results back. Unity calls
 * jniCall with a function name and a JSON string, and matching names are dispatched to handlers.
 * Most handlers forward the JSON to the LoginDelegate singleton; the others post work to the UI
 * thread. Replies are built as JSON and passed to the static onCallResult, which sends them to the
 * "Game" object's OnCallResult method. Login is deferred by 900 ms through a Timer and then run on
 * the UI thread.
 */
package com.meldevo.plugin;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.talnora.interfaces.feature.share.util.EfunFacebookShare;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKService {

	private static final String TAG = "SDKService_Debug";
	
	private Activity context;
	/**
	 * Replaced by each construction, so getInstance returns the most recently constructed service,
	 * or null before the first one.
	 */
	public static SDKService instance;
	
	public static boolean isDebugMode;
	protected static boolean isLandSpace = true;
	protected static boolean isAccessTokenValid = true;
	protected String mAccessToken = null;

	/**
	 * Names are compared case-sensitively, and unknown names are ignored. A null funcName throws
	 * NullPointerException; "userCenter" signs the account out with UI.
	 */
	public void jniCall(String funcName, String json) {
		if (funcName.equals("initSdk")) {
			this.initSdk(json);
		} else if (funcName.equals("doLogin")) {
			this.doLogin(json);
		} else if (funcName.equals("doLogout")) {
			this.doLogout(json);
		} else if (funcName.equals("doChangeAccount")) {
			this.doChangeAccount(json);
		} else if (funcName.equals("userCenter")) {
			this.doUserCenter(json);
		} else if (funcName.equals("showToolBar")) {
			this.showToolBar(json);
		} else if (funcName.equals("exit")) {
			this.exit(json);
		} else if (funcName.equals("makePayWithGoodInfo")) {
			this.makePayWithGoodInfo(json);
		} else if (funcName.equals("PlatformFloatButtonShow")) {
			this.PlatformFloatButtonShow(json);
		} else if (funcName.equals("RoleTrackingEvent")) {
			this.RoleTrackingEvent(json);
		}
		else if (funcName.equals("ShareWeb")) {
			this.ShareWeb(json);
		}
		else if (funcName.equals("UserEnterGameSuccess")) {
			this.UserEnterGameSuccess(json);
		}
	}

	
	public SDKService(Activity pContext) {	
		this.context = pContext;
		instance = this;
		isDebugMode = isInDebugMode(pContext);
	}
	
	public static SDKService getInstance() {
		return instance;
	}
	
	public void onDestroy() {

	}
	
	private void doSdkQuit(boolean isLandScape) {
	}

	protected void doSdkLogin(boolean isLandScape) {
		// Each login request creates its own Timer. The task fires after 900 ms on that timer's
		// background thread, so LoginTask moves the call onto the UI thread.
		Timer t = new Timer();
		LoginTask lt = new LoginTask();
		t.schedule(lt, 900);
	}

	 public static void runLoginFinish(String accessToken,String uid,String channel)
 	{
 		JSONObject jo = new JSONObject();
 		try {
 			jo.put("platform", "android");
 			jo.put("channel", "Taiwan");

 			// putOpt skips null values, so a null token or uid leaves that key out.
 			jo.putOpt("accesstoken", accessToken);
 			jo.putOpt("uid", uid);
			// Replaces the "Taiwan" put above when channel is non-null. For example, channel "HK"
			// gives "HK", while null keeps "Taiwan".
			jo.putOpt("channel", channel);

 			JSONObject jotounity=new JSONObject();

 			jotounity.put("FuncName","onLogin");
 			// The login data is nested as a string, so Unity has to parse jsondata a second time.
 			jotounity.put("jsondata",jo.toString());

 			onCallResult(jotounity.toString());
 		} catch (JSONException e) {
 			e.printStackTrace();

 		}
 	}
	
	private class LoginTask extends TimerTask {
	 public void run() {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LoginDelegate.getInstance().UserDoLogin();
           		}
       		});
	  }
	}
	
	private void doUserCenter(String jsonData) {
		LoginDelegate.getInstance().SignOutAccountWithUI();
	}

	public void UserEnterGameSuccess(String jsonData) {

		LoginDelegate.getInstance().UserEnterGameSuccess(jsonData);
	}
	
	public void RoleTrackingEvent(final String jsonData) {
		LoginDelegate.getInstance().RoleTrackingEvent(jsonData);

	}
	
	public void PlatformFloatButtonShow(String jsonData) {
		LoginDelegate.getInstance().PlatformFloatButtonShow(jsonData,"");
	}

	private void ShareWeb( final  String json)
	{
		context.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				try {
					JSONObject jo = new JSONObject(json);
					// A missing PictureUrl throws JSONException, which is caught below, and
					// nothing is shared or sent to Unity.
					String pictureUrl = jo.getString("PictureUrl");

					// The value is used as a local file path; decodeFile returns null when the
					// file cannot be decoded, and that null is placed in the array.
					Bitmap mBitmap = BitmapFactory.decodeFile(pictureUrl);
					Bitmap[] bitmaps = {mBitmap};
					EfunShareEntity efunShareEntity = EfunFacebookShare.getFBLocalPicShareEntity(bitmaps, new EfunShareCallback() {
						@Override
						public void onShareSuccess(Bundle bundle) {
							JSONObject jotounity=new JSONObject();

							try {
								jotounity.put("FuncName", "onShareSuccess");
								// Unlike the other replies, the empty payload is stored under
								// "json" rather than "jsondata".
								jotounity.put("json", "");
								onCallResult(jotounity.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onShareFail(Bundle bundle) {
							// Failure is only logged, so Unity receives no reply.
							Log.e(TAG, "---------------onShareFail----------------");
						}
					});

					EfunSDK.getInstance().efunShare(context, efunShareEntity);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	
	public void initSdk(String json) {
		// The argument is unused; Unity gets an "InitSDK" reply with empty data, posted through
		// the UI thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                JSONObject jotounity=new JSONObject();

                try {
                    jotounity.put("FuncName", "InitSDK");
					jotounity.put("jsondata", "");
					onCallResult(jotounity.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			}
		});
	}
	
	
	public void doLogin(String json) {
		this.doSdkLogin(isLandSpace);
	}
	
	public void doLogout(String json) {
		// Logout and doChangeAccount make the same sign-out call.
		LoginDelegate.getInstance().SignOutAccount();
	}

	
	public void doChangeAccount(String json) {
		LoginDelegate.getInstance().SignOutAccount();
	}
	

	public void showToolBar(String json) {
	}

	public void exit(String json) {
		this.doSdkQuit(isLandSpace);
	}

	public void makePayWithGoodInfo(final String json) {
		// The payment JSON is passed to LoginDelegate without being parsed here.
		LoginDelegate.getInstance().doSDKPay(json);
	}
	
	protected void doSdkPay(boolean isLandScape, String token, String qhID, String UserId, String Amount,
							String ProductName, String ProductId, String payUri, String UserName, String OrderID) {
	}
	
	
	private boolean isInDebugMode(Activity ctx){
        boolean result = false;
        try {
        	ApplicationInfo info = ctx.getApplicationInfo();
            // Reads the manifest's debuggable flag; any exception leaves the result false.
            result = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) { }
        return result; 
	}
	
	public static void onCallResult(String json){
		// Static, so PluginActivity and the SDK callbacks can send replies without holding an
		// instance.
		UnityPlayer.UnitySendMessage("Game", "OnCallResult", json);
	}
}
