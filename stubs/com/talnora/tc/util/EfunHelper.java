// Stand-in for the SDK's channel helper: read from the SharedPreferences file "efun_config".
package com.talnora.tc.util;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;

public class EfunHelper {
    public static String getChannel(Context context) {
        return EfunDatabase.getSimpleString(context, "efun_config", "channel");
    }

    public static boolean isNativeBilling(Context context) {
        return context.getSharedPreferences("efun_config", Context.MODE_PRIVATE).getBoolean("nativeBilling", false);
    }
}
