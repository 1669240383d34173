/*
 * Extends the Unity player activity to start the game's SDK helpers, keep the navigation bar
 * hidden and report the system auto-rotate setting to Unity. onCreate builds the helpers and sends
 * the current rotate state once. After that, a content observer registered in onResume reports
 * each change to that setting as "1" or "0" through SDKService.onCallResult. Most lifecycle
 * callbacks are forwarded to the LoginDelegate singleton, JPush and the video delegate. Unity can
 * also call the OBB methods to get paths, request a mount or check whether a mount exists.
 */
package com.meldevo.plugin;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class PluginActivity extends UnityPlayerActivity {
	/**
	 * Video delegate that is paused and resumed together with this activity.
	 */
	private xiyouVideoDelegate mVideoDelegate;

	/**
	 * Created in onCreate, registered in onResume and unregistered only in onDestroy, so it keeps
	 * receiving setting changes while the activity is paused.
	 */
	private RotationObserver mRotationObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDKService's constructor stores itself as the static instance reached through
		// getInstance, so no field is kept for it here.
		new SDKService(this);
		new LoginDelegate(this) ;
	 	new PlatformHelper(this);
	 	new WebViewDelegate(this);

		//初始化语音识别引擎传入appid
		SpeechUtility.createUtility(PluginActivity.this, "appid=YOUR_IFLYTEK_APPID");
		new IatDelegate(PluginActivity.this);

		new JpushWapper(this);
		mVideoDelegate = new xiyouVideoDelegate(this);

		// The Handler binds to the looper of the thread running onCreate, so onChange callbacks
		// arrive on the main thread.
		mRotationObserver = new RotationObserver(new Handler());
		// Unity gets the starting state here because the observer only reports changes after
		// onResume registers it.
		sendAndroidOrientationStatus(Integer.toString(mRotationObserver.getRotationStatus(this)));
	}
	
	
	public void hideNavigationBar(){
		// 隐藏虚拟按键
    	int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    			| View.SYSTEM_UI_FLAG_FULLSCREEN;
		// Immersive sticky mode is added only on API 19 and above. Older releases fall back to
		// low-profile mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// With sticky immersive mode, a swipe shows the bars only for a short time before they
			// hide again.
			uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		// This replaces any earlier visibility flags, and bars can come back later, so the method
		// is called again on focus gain and on volume key release.
		getWindow().getDecorView().setSystemUiVisibility(uiFlags);
	}

	@Override
	protected void onDestroy() {		
		// The same "ExitGameApp" notice is sent from onStop, and onRestart sends
		// "ToGameFromBackground", so the two notices mark the start and end of each background
		// period.
		LoginDelegate.getInstance().PlatformFloatButtonShow("", "ExitGameApp");
		LoginDelegate.getInstance().onDestroy(this);
		super.onDestroy();

		// The observer is unregistered using the resolver captured when it was constructed.
		mRotationObserver.stopObserver();
	}

	
	
	@Override
	protected void onPause() {
		//JPush
		JPushInterface.onPause(this);
		
		LoginDelegate.getInstance().onPause(this);
		super.onPause();
		mVideoDelegate.onPause();
	}
	
	
	@Override
	protected void onStart() {
		LoginDelegate.getInstance().onStart(this);
		super.onStart();
	}

	 
	@Override
	protected void onStop() {
		LoginDelegate.getInstance().PlatformFloatButtonShow("", "ExitGameApp");
		LoginDelegate.getInstance().onStop(this);
		super.onStop();
	}

	
	@Override
	protected void onResume() {
		//JPush
		JPushInterface.onResume(this);
		
		LoginDelegate.getInstance().onResume(this);
		super.onResume();

		mVideoDelegate.onResume();
		// This runs on every resume; startObserver drops any earlier registration first.
		mRotationObserver.startObserver();
	}

	@Override
	protected void onRestart() {
		LoginDelegate.getInstance().PlatformFloatButtonShow("", "ToGameFromBackground");
		LoginDelegate.getInstance().onRestart(this);
		super.onRestart();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LoginDelegate.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	@Override  
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The result of super is ignored and false is returned, so the key release is reported as
		// unhandled.
		super.onKeyUp(keyCode, event);
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
        	hideNavigationBar();
        }
        return false;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			hideNavigationBar();
		}
	}

	/**
	 * Wraps the state as {"FuncName":"AndroidRotateStateChanged","jsondata":data}; if building it
	 * throws, the message is dropped.
	 */
	private void sendAndroidOrientationStatus(String data)
	{
		try
		{
			JSONObject jotounity=new JSONObject();
			jotounity.put("FuncName","AndroidRotateStateChanged");
			jotounity.put("jsondata", data);

			SDKService.onCallResult(jotounity.toString());
		}catch(Exception e) {

		}
	}
	
	private class RotationObserver extends ContentObserver {

		ContentResolver mResolver;

		//获取是否开启屏幕旋转
		public int getRotationStatus(Context context) {
			// A missing setting leaves 0, which is reported the same as auto-rotate off.
			int status = 0;
			try {

				status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			return  status;
		}

		public RotationObserver(Handler handler) {
			super(handler);
			mResolver = getContentResolver();
		}

		public void setScreenRotation() {

			//开启自动旋转
			if (getRotationStatus(PluginActivity.this) == 1) {
				sendAndroidOrientationStatus("1");
			}
			//禁止自动旋转
			else
			{
				sendAndroidOrientationStatus("0");
			}
		}

		@SuppressLint("NewApi")
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// selfChange is ignored and the setting is read again. For example, turning
			// auto-rotate on makes the value 1, so Unity receives "1".
			setScreenRotation();
		}

		public void startObserver() {
			// Each resume starts it, so an earlier registration is dropped first and none pile up.
			// false means only this exact setting URI is watched, not its descendants.
			mResolver.unregisterContentObserver(this);
			mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
		}

		public void stopObserver() {
			mResolver.unregisterContentObserver(this);
		}
	}

	public String UnityGetObbPath(){
		// Relative form of the app's OBB directory; UnityGetAbsoluteObbPath returns its absolute
		// form.
		return getObbDir().getPath();
	}
	public String UnityGetAbsoluteObbPath(){
		return getObbDir().getAbsolutePath();
	}
	public String UnityGetMountedPath(String rawPath){
		StorageManager storageManager = (StorageManager)getSystemService(Context.STORAGE_SERVICE);
		// Returns null when the OBB at rawPath is not mounted.
		return storageManager.getMountedObbPath(rawPath);
	}
	public boolean UnityMountObb(String rawPath){
		StorageManager storageManager = (StorageManager)getSystemService(Context.STORAGE_SERVICE);


		// The true or false result only says whether the mount request was queued; the outcome
		// arrives later in this listener and is only logged. No key is passed, so the OBB is
		// mounted without decryption.
		boolean isAddToQueue = storageManager.mountObb(rawPath, null, new OnObbStateChangeListener() {
			@Override
			public void onObbStateChange(String path, int state) {
				super.onObbStateChange(path, state);

				// States not listed below produce no log line.
				switch (state) {
					case OnObbStateChangeListener.ERROR_ALREADY_MOUNTED:
						Log.v("Unity", "The OBB has already been mounted");
						break;
					case OnObbStateChangeListener.ERROR_COULD_NOT_MOUNT:
						Log.v("Unity", "The OBB could not be mounted by the system");
						break;
					case OnObbStateChangeListener.ERROR_COULD_NOT_UNMOUNT:
						Log.v("Unity", "The OBB could not be unmounted");
						break;
					case OnObbStateChangeListener.ERROR_INTERNAL:
						Log.v("Unity", "There was an internal system error encountered while trying to mount the OBB");
						break;
					case OnObbStateChangeListener.ERROR_NOT_MOUNTED:
						Log.v("Unity", "A call was made to unmount the OBB when it was not mounted");
						break;
					case OnObbStateChangeListener.ERROR_PERMISSION_DENIED:
						Log.v("Unity", "The current application does not have permission to use this OBB");
						break;
					case OnObbStateChangeListener.MOUNTED:
						Log.v("Unity", "The OBB container is now mounted and ready for use");
						break;
					case OnObbStateChangeListener.UNMOUNTED:
						Log.v("Unity", "The OBB container is now unmounted and not usable.");
						break;

				}

			}
		});
		return isAddToQueue;
	}


	public boolean isUnityPathMount(String rawPath){
		StorageManager storageManager = (StorageManager)getSystemService(Context.STORAGE_SERVICE);
		// Synchronous check that gives the current mount state, unlike the queued request in
		// UnityMountObb.
		return storageManager.isObbMounted(rawPath);
	}

}
