// Stand-in for the SDK's pay-item dialog callback.
package com.talnora.gifts.pay.callback;

public interface EfunPayDialogCallback {
    void onSuccess();

    void onCancle();
}
