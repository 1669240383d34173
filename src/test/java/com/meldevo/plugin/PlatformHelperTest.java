/*
 * Calls PlatformHelper.jniCall by function name and json as Unity would, then checks the effects
 * through Robolectric shadows: views on the content root, the JPush notification map, the speech
 * recognizer stub and messages logged under the Unity tag. Each call drains the main looper so
 * work posted to the UI thread has finished before the asserts.
 */
package com.meldevo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushLocalNotification;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest extends PluginTestBase {

    /**
     * Returns jniCall's string after the posted work has run.
     */
    private static String call(String name, String json) {
        String result = PlatformHelper.jniCall(name, json);
        idle();
        return result;
    }

    /**
     * Scans only direct children of the content view and returns the first of the given type, or
     * null once it has been removed.
     */
    private <T extends View> T overlay(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void getChannelString() {
        assertEquals("meldevo", call("getChannelString", "{}"));
    }

    @Test
    public void showAndCloseWebView() {
        call("ShowWebView", "{\"URL\":\"https://localhost/notice\",\"X\":10,\"Y\":20,\"WIDTH\":300,\"HEIGHT\":200}");
        WebView web = overlay(WebView.class);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(300, lp.width);
        assertEquals(200, lp.height);
        // The shadow records the url last passed to loadUrl.
        assertEquals("https://localhost/notice", shadowOf(web).getLastLoadedUrl());
        call("CloseWebView", "{}");
        assertNull(overlay(WebView.class));
    }

    @Test
    public void screenBrightness() {
        call("SetScreenBrightNess", "{\"brightness\":0.5}");
        assertEquals("0.5", call("GetScreenBrightNess", "{}"));
    }

    @Test
    public void batteryLevel() {
        // Before any battery broadcast the level reads 1.0; level 45 over scale 100 gives 0.45; a
        // broadcast without a scale falls back to 1.0.
        assertEquals("1.0", call("GetBatteryLevel", "{}"));
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        idle();
        assertEquals("0.45", call("GetBatteryLevel", "{}"));
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45));
        idle();
        assertEquals("no scale", "1.0", call("GetBatteryLevel", "{}"));
    }

    @Test
    public void networkState() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three cases: the default shadow network gives "0", an added connected Wi-Fi network
        // gives "1", and no active network gives "-1".
        assertEquals("0", call("GetNetworkState", "{}"));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", call("GetNetworkState", "{}"));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("-1", call("GetNetworkState", "{}"));
    }

    @Test
    public void localNotifications() {
        // The map is static and outlives each test, so it is emptied first; entries are keyed by
        // the key's hashCode as a long.
        JPushInterface.notifications.clear();
        long before = System.currentTimeMillis();
        call("SetLocalNotification", "{\"KEY\":\"energy\",\"MESSAGE\":\"Full\",\"TIMEINTERVAL\":2.5}");
        call("SetLocalNotification", "{\"KEY\":\"gift\",\"MESSAGE\":\"Open\",\"TIMEINTERVAL\":60}");
        JPushLocalNotification energy = JPushInterface.notifications.get((long) "energy".hashCode());
        assertEquals("Full", energy.getContent());
        long delay = energy.getBroadcastTime() - before;
        // TIMEINTERVAL 2.5 must round to 3 s, so the broadcast time lies 3000 ms after the start
        // plus under 500 ms spent in the calls.
        assertTrue("2.5 s rounds to 3 s: " + delay, delay >= 3000 && delay < 3500);
        call("DeleteLocalNotificationWithKey", "{\"KEY\":\"energy\"}");
        // Deleting energy leaves only gift.
        assertEquals(1, JPushInterface.notifications.size());
        call("ClearAllLocalNotification", "{}");
        assertTrue(JPushInterface.notifications.isEmpty());
    }

    @Test
    public void availMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 1610612736 bytes is 1536 × 1024 × 1024, so the extra 1000 bytes must be dropped in the
        // conversion to whole megabytes, giving "1536".
        mi.availMem = 1610612736L + 1000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        assertEquals("1536", call("GetAvailMemory", "{}"));
    }

    @Test
    public void playMovieAtPath() {
        call("PlayMovieAtPath", "{\"Path\":\"/sdcard/intro.mp4\"}");
        ShadowVideoView video = shadowOf(overlay(VideoView.class));
        assertEquals("/sdcard/intro.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing and then resuming the activity must pause the video and start it again.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Completion with no loop flag in the json removes the view from the content root.
        video.getOnCompletionListener().onCompletion(null);
        assertNull(overlay(VideoView.class));
    }

    @Test
    public void speechRecognize() {
        // Only the first 12 of the 16 bytes are written, as the length argument says.
        PlatformHelper.getInstance().SpeechRecognize(new byte[16], 12);
        SpeechRecognizer recognizer = SpeechRecognizer.getRecognizer();
        assertEquals(12, recognizer.audioWritten);
        // Words from each result's ws array are appended in order across results, hello, then a
        // space, then world; only the result marked last sends the message to Unity.
        recognizer.listener.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"hello\"}]}]}"), false);
        recognizer.listener.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\" \"}]},{\"cw\":[{\"w\":\"world\"}]}]}"), true);
        assertEquals("{\"FuncName\":\"SpeechRecognize\",\"jsondata\":\"hello world\"}", lastUnity());
    }

    @Test
    public void reachabilityChanged() {
        // A connectivity broadcast alone produces the ReachabilityChanged message.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("{\"FuncName\":\"ReachabilityChanged\"}", lastUnity());
    }
}
