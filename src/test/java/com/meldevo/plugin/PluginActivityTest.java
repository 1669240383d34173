/*
 * Checks PluginActivity itself: the rotation-setting message sent on create and on each setting
 * change, how lifecycle steps reach the EfunSDK and JPush logs and the platform status, hiding the
 * navigation bar again, and the obb path methods.
 */
package com.meldevo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.talnora.sdk.entrance.EfunSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest extends PluginTestBase {
    /**
     * jsondata carries the accelerometer-rotation setting, "0" or "1", as a string.
     */
    private static final String ROTATE = "{\"FuncName\":\"AndroidRotateStateChanged\",\"jsondata\":\"%s\"}";

    @Test
    public void onCreateSendsRotateStateAndItsChanges() {
        assertEquals(String.format(ROTATE, "0"), lastUnity());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // notifyChange tells observers registered for the setting's uri; idle then runs their work
        // before the check.
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), null);
        idle();
        assertEquals(String.format(ROTATE, "1"), lastUnity());
    }

    @Test
    public void lifecycleReachesSdkAndPlatform() {
        controller.pause().stop();
        // Statuses follow SDKServiceTest's type list: 6 is ExitGameApp and 5 is
        // ToGameFromBackground.
        assertEquals("stop sends ExitGameApp", 6, EfunSDK.getInstance().platformEntity.getStatu());
        controller.restart();
        assertEquals(5, EfunSDK.getInstance().platformEntity.getStatu());
        controller.resume();
        // Clearing the entity shows that the final stop sets a fresh one rather than leaving the
        // old one.
        EfunSDK.getInstance().platformEntity = null;
        controller.pause().stop().destroy();
        assertEquals(6, EfunSDK.getInstance().platformEntity.getStatu());
        // The regex drops every efunPlatformByStatu line, leaving one lifecycle call per step,
        // with initial once at the start.
        assertEquals("initial\nonStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonResume\nonPause\nonStop\nonDestroy",
                log("EfunSDK").replaceAll("efunPlatformByStatu \\d\n", ""));
        // JPush hears only resume and pause, twice each.
        assertEquals("onResume\nonPause\nonResume\nonPause", log("JPush"));
    }

    @Test
    public void navigationBarHidden() {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        decor.setSystemUiVisibility(0);
        // A non-volume key returns false and leaves visibility at 0; a volume key also returns
        // false but hides the navigation bar again.
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertEquals(0, decor.getSystemUiVisibility());
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void obb() {
        // Registers an external storage directory before the activity's obb dir is read.
        ShadowEnvironment.addExternalDir("storage");
        assertEquals(activity.getObbDir().getPath(), activity.UnityGetObbPath());
        assertEquals(activity.getObbDir().getAbsolutePath(), activity.UnityGetAbsoluteObbPath());
        String obb = activity.getObbDir() + "/main.obb";
        // A file that was never mounted gives a null path and a false check.
        assertNull(activity.UnityGetMountedPath(obb));
        assertFalse(activity.isUnityPathMount(obb));
    }
}
