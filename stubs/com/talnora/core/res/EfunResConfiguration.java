// Stand-in for the SDK's game configuration: read from the SharedPreferences file "efun_config".
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;

public class EfunResConfiguration {
    public static String getGameCode(Context context) {
        return EfunDatabase.getSimpleString(context, "efun_config", "gameCode");
    }
}
