package com.meldevo.plugin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {
    @Test
    public void onCreateSendsRotateState() {
        Robolectric.buildActivity(PluginActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(l -> l.msg.contains("\"FuncName\":\"AndroidRotateStateChanged\"")));
    }
}
