// Stand-in for the SDK's in-game purchase plug callback.
package com.talnora.googlepay.plug.callback;

public interface GooglePurchPlugCallBack {
    void finishedPurch(String efunOrderId, int purchaseState);

    void installing();

    void downloading();

    void nativePurch();
}
