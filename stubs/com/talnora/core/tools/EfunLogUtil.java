// Stand-in for the SDK's log helper: android.util.Log.
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {
    public static void logE(String msg) {
        Log.e("efun", msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
