/*
 * Each test gets a fresh PluginActivity set up by Robolectric after the SDK entities and request
 * hook it reads are reset; helpers drain the main looper and read captured log messages by tag.
 */
package com.meldevo.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnora.sdk.entrance.EfunSDK;

import java.util.stream.Collectors;

import librarys.http.RequestProxy;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts PluginActivity as Android does and reads what reached Unity and the SDK. */
public abstract class PluginTestBase {
    ActivityController<PluginActivity> controller;
    PluginActivity activity;

    @Before
    public void startActivity() {
        // The SDK is a singleton shared by all tests, so entities a previous test left behind must
        // be cleared.
        EfunSDK sdk = EfunSDK.getInstance();
        sdk.loginEntity = null;
        sdk.settingEntity = null;
        sdk.shareEntity = null;
        RequestProxy.server = null;
        controller = Robolectric.buildActivity(PluginActivity.class).setup();
        activity = controller.get();
    }

    static void idle() {
        // Runs the tasks queued on the main looper so their effects are visible to the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The json of the last message that reached Unity. */
    static String lastUnity() {
        String[] messages = log("Unity").split("\n");
        String last = messages[messages.length - 1];
        // Each Unity message carries a prefix up to ": "; for "x: {}" this returns "{}".
        return last.substring(last.indexOf(": ") + 2);
    }

    static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }
}
