// Stand-in for JPush's local notification: a plain bean.
package cn.jpush.android.api;

/**
 * Keeps only these three fields, while JPush's own class also carries a title and extras.
 */
public class JPushLocalNotification {
    private String content;
    private long notificationId;
    private long broadcastTime;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }
}
