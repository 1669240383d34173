// Stand-in for the SDK's pay-item dialog: a plain AlertDialog with the money, the stones and the
// picture; OK goes on to pay, Cancel gives up.
package com.talnora.gifts.pay.entrance;

import android.app.Activity;
import android.app.AlertDialog;

import com.talnora.gifts.pay.callback.EfunPayDialogCallback;

public class EfunGiftsEntrence {
    private static final EfunGiftsEntrence entrence = new EfunGiftsEntrence();

    public static EfunGiftsEntrence getEntrence() {
        return entrence;
    }

    public void efunStarPayDialog(Activity activity, String money, String stones, int drawableId, int themeId,
                                  final EfunPayDialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setIcon(drawableId)
                .setTitle(stones)
                .setMessage(money)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onSuccess())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancle())
                .show();
    }
}
