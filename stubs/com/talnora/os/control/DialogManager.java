// Stand-in for the SDK's comment dialog (an outside service): logs the opening and keeps the
// listener; a run closes the dialog by calling listener.onClose().
package com.talnora.os.control;

import android.content.Context;
import android.util.Log;

import com.talnora.appcomment.callback.OnAppCommentListener;

public class DialogManager {
    public static OnAppCommentListener listener;

    public static void startDialog(Context context, String serverCode, String roleName, String roleId,
                                   OnAppCommentListener onAppCommentListener) {
        Log.i("EfunSDK", "startDialog server=" + serverCode + " name=" + roleName + " id=" + roleId);
        listener = onAppCommentListener;
    }

    public static void saveLogin(Context context) {
        Log.i("EfunSDK", "saveLogin");
    }
}
