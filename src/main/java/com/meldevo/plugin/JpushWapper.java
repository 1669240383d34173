package com.meldevo.plugin;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushLocalNotification;

/**
 * Local notifications through JPush. The game names each notification by a key; its JPush id is the
 * key's hash, so the same key always reaches the same notification.
 */
public class JpushWapper {
	public static JpushWapper instance;
	private Activity mContext;

	public JpushWapper(Activity context) {
		this.mContext = context;
		instance = this;
	}

	public void addLocalNotification(String key, String message, long seconds) {
		JPushLocalNotification ln = new JPushLocalNotification();
		ln.setContent(message);
		ln.setNotificationId(key.hashCode());
		ln.setBroadcastTime(System.currentTimeMillis() + seconds * 1000);
		JPushInterface.addLocalNotification(mContext, ln);
	}

	public void removeLocalNotification(String key) {
		JPushInterface.removeLocalNotification(mContext, key.hashCode());
	}

	public void clearLocalNotifications() {
		JPushInterface.clearLocalNotifications(mContext);
	}
}
