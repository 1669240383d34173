// Stand-in for the SDK's key-value store: the SharedPreferences file of the given name.
package com.talnora.core.db;

import android.content.Context;

public class EfunDatabase {
    public static String getSimpleString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
