/*
 * Answers string-named requests from the game and keeps device state that those requests read.
 * jniCall dispatches on the function name to static handlers for web views, screen brightness,
 * battery, network, local notifications, memory and video, and returns either a string result or
 * an empty string. The static handlers reach the activity through the static instance, so a
 * PlatformHelper must be constructed before they run. The constructor registers broadcast
 * receivers that cache the battery level and send a ReachabilityChanged message to SDKService
 * whenever connectivity changes.
 */
package com.meldevo.plugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.sdk.entrance.entity.EfunShareEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelper {
	public static PlatformHelper instance;
	private Activity context;
	private static final String TAG = "PlatformHelper_Debug";
	/**
	 * Holds the charge as a string fraction of full, and stays "1.0" until the first battery
	 * broadcast arrives.
	 */
	private String batteryLevel = "1.0";
	private BroadcastReceiver batteryLevelRcvr;
	private IntentFilter batteryLevelFilter;
	private BroadcastReceiver netStateRcvr;
	private IntentFilter netStateFilter;
	private ActivityManager am;
	public EfunShareEntity efunShareEntity = null;
	
	public PlatformHelper(Activity context){
		this.context = context;
		// instance is set before the monitors run because both register their receivers through
		// instance.context.
		instance = this;
		this.monitorBatteryState();
		this.monitorNetState();
		this.am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	public static PlatformHelper getInstance() {
		return instance;
	}
	
	/**
	 * Only getChannelString, GetScreenBrightNess, GetBatteryLevel, GetNetworkState and
	 * GetAvailMemory return data. Every other name, including an unknown one, returns an empty
	 * string.
	 */
	public static String jniCall(String funcName, String json){
		if(funcName.equals("getChannelString")){
			return GetChannelString(json);
		}else if(funcName.equals("ShowWebView")){
			ShowWebView(json);
		}else if(funcName.equals("CloseWebView")){
			CloseWebView(json);
		}else if(funcName.equals("SetScreenBrightNess")){
			SetBrightness(json);
		}else if(funcName.equals("GetScreenBrightNess")){
			return GetBrightness();
		}else if(funcName.equals("GetBatteryLevel")){
			return GetBatteryLevel();
		}else if(funcName.equals("GetNetworkState")){
			return GetNetWorkState();
		}else if(funcName.equals("SetLocalNotification")){
			SetLocalNotification(json);	
		}else if(funcName.equals("DeleteLocalNotificationWithKey")){
			DeleteLocalNotificationWithKey(json);
		}else if(funcName.equals("ClearAllLocalNotification")){
			JpushWapper.instance.clearLocalNotifications();
		}
		else if (funcName.equals("GetAvailMemory")) {
			return instance.dumpMemoryInfo();
		}
		else if(funcName.equals("PlayMovieAtPath")){
			PlayVideo(json);
		}
		return "";
	}
	
	public static void PlayVideo(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			xiyouVideoDelegate.playVideo(jsonObj.getString("Path"), false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String dumpMemoryInfo() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Converts bytes to MiB and truncates: 3,000,000,000 available bytes give 2861.02,
		// returned as "2861".
		int memorysize = (int) (mi.availMem / 1048576.0);
		return String.valueOf(memorysize);
	}

	public static void SetLocalNotification(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			String key = jsonObj.getString("KEY");
			String message = jsonObj.getString("MESSAGE");
			Double time = jsonObj.getDouble("TIMEINTERVAL");
			// The interval is rounded to a whole number before scheduling, so 2.5 becomes 3.
			JpushWapper.instance.addLocalNotification(key,message,Math.round(time));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void DeleteLocalNotificationWithKey(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			String key = jsonObj.getString("KEY");
			JpushWapper.instance.removeLocalNotification(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void SpeechRecognize(byte[] data, int length) {
		IatDelegate.instance.SpeechRecognize(data, length);
	}
	
	public static String GetChannelString(String json){
		// Ignores its argument and always returns the same channel name.
		return "meldevo";
	}
	
	public static String GetBrightness (){
		WindowManager.LayoutParams lp = instance.context.getWindow().getAttributes();
		// Returns the window's current brightness override as text. A window that never set one
		// reports -1.0, Android's no-override value.
		return String.valueOf(lp.screenBrightness);
	}
	
	public static void SetBrightness(final String json){
		// The json is parsed on the UI thread as well, so a parse error is only logged after this
		// method has already returned.
		instance.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(json);
					Double bright = jsonObj.getDouble("brightness");
					Window window = instance.context.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					// The double is narrowed to float and written as given, with no range check
					// here.
					lp.screenBrightness = bright.floatValue();
					window.setAttributes(lp);
				} catch (JSONException e) {
					Log.e(TAG, "SetBrightness json parse error!"+e.toString());
				}
			}
		});
	}
	
	public static void ShowWebView (String json){
		try {
			JSONObject jsonObj = new JSONObject(json);
			String url = jsonObj.getString("URL");
			int x = jsonObj.getInt("X");
			int y = jsonObj.getInt("Y");
			int width = jsonObj.getInt("WIDTH");
			int height = jsonObj.getInt("HEIGHT");
			// All five keys are required. If one is missing, the error is logged and no web view
			// is shown.
			WebViewDelegate.getInstance().displayWebView(url,x,y,width,height);
		} catch (JSONException e) {
            Log.e(TAG, "ShowWebView json parse error!");
        }
	}
	
	public static void CloseWebView (String json){
		WebViewDelegate.getInstance().removeWebView();
	}

	public static String GetBatteryLevel() {
		return instance.batteryLevel;
	}
	
	public static String GetNetWorkState(){
		ConnectivityManager connManager=(ConnectivityManager)instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();   //获取活动网络连接信息
        String result;
        // Result codes: "-1" when no active network is available, "1" when Wi-Fi is connected, "0"
        // when only mobile data is connected, and "1" otherwise.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            result="-1";
        }else{
        	NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if(NetworkInfo.State.CONNECTED==state){
            	result = "1";
            }
            else{
            	state = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if(NetworkInfo.State.CONNECTED==state){
                	result = "0";
                }
                else{
                	result = "1";
                }
            }

        }
        return result;
	}
	
	private void monitorBatteryState() { 
        batteryLevelRcvr = new BroadcastReceiver() { 
         
                @Override 
                public void onReceive(Context context, Intent intent) { 
        // Missing extras read as -1 and leave the level at 1.0. For example, level 45 on scale 100
        // stores "0.45".
        int rawlevel = intent.getIntExtra("level", -1); 
        int scale = intent.getIntExtra("scale", -1); 
        float level = 1.0f; 
        if (rawlevel >= 0 && scale > 0) { 
                level = (float)rawlevel / scale; 
        } 
        batteryLevel = String.valueOf(level);
        } 
        }; 
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
        instance.context.registerReceiver(batteryLevelRcvr, batteryLevelFilter); 
	} 
	
	private void monitorNetState(){ 
		 netStateRcvr = new BroadcastReceiver()
			{
		        @Override
		        public void onReceive(Context context, Intent intent)
		        {   
		        	// Every connectivity broadcast sends only the function name, so the game has
		        	// to call GetNetworkState to learn the new state.
		        	JSONObject jsonObj = new JSONObject();
		        	try {
						jsonObj.put("FuncName","ReachabilityChanged");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SDKService.onCallResult(jsonObj.toString());
		        }
		    };
		    netStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		    instance.context.registerReceiver(netStateRcvr, netStateFilter);
	}
}
