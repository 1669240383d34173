// Stand-in for the SDK's resource lookup by name.
package com.talnora.core.tools;

import android.content.Context;

public class EfunResourceUtil {
    public static String findStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static int findDrawableIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
