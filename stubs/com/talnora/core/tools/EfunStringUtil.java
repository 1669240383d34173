// Stand-in for the SDK's string helper.
package com.talnora.core.tools;

public class EfunStringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
