package com.meldevo.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity: starts PluginActivity, makes the calls in the file named by -Dcalls (one a line:
 * SDKService or PlatformHelper, the function name, the json) and prints what each returned and what
 * reached Unity. Run: mvn -B test -Dtest=StartExample -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(PluginActivity.class).setup();
        int seen = printUnity(0);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            String[] call = line.trim().split("\\s+", 3);
            if (call.length < 2) {
                continue;
            }
            String json = call.length > 2 ? call[2] : "";
            String returned = "(void)";
            if (call[0].equals("SDKService")) {
                SDKService.instance.jniCall(call[1], json);
            } else {
                returned = "\"" + PlatformHelper.jniCall(call[1], json) + "\"";
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call[0] + "." + call[1] + "(" + json + ") returned " + returned);
            seen = printUnity(seen);
        }
    }

    private static int printUnity(int seen) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (ShadowLog.LogItem item : logs.subList(seen, logs.size())) {
            System.out.println("  Unity <- " + item.msg);
        }
        return logs.size();
    }
}
