// Stand-in for the JPush client (push service): logs the lifecycle calls and keeps the local
// notifications it is given, by id, until they are removed or cleared.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class JPushInterface {
    private static final String TAG = "JPush";
    public static final Map<Long, JPushLocalNotification> notifications = new LinkedHashMap<>();

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        notifications.put(notification.getNotificationId(), notification);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        notifications.remove(notificationId);
    }

    public static void clearLocalNotifications(Context context) {
        notifications.clear();
    }
}
