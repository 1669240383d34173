// Stand-in for the SDK's market and channel configuration: read from the SharedPreferences file
// "efun_config".
package com.talnora.interfaces.util;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;

public class EfunConfigUtil {
    public static String getMarketCodeConfig(Context context) {
        return EfunDatabase.getSimpleString(context, "efun_config", "marketCode");
    }

    public static boolean getChannelEnable(Context context) {
        return context.getSharedPreferences("efun_config", Context.MODE_PRIVATE).getBoolean("channelEnable", false);
    }

    public static String getChannelPayFrom(Context context) {
        return EfunDatabase.getSimpleString(context, "efun_config", "channelPayFrom");
    }
}
