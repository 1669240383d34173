// Stand-in for the SDK's in-game purchase plug: a caller hands one in with setGoolgePruch.
package com.talnora.googlepay.plug;

import android.app.Activity;

import com.talnora.googlepay.plug.callback.GooglePurchPlugCallBack;

public interface GooglePurchPlug {
    void checkPlugAndPurch(Activity activity, String loginName, String gameCode, String productId, String userId,
                           String roleId, String serverCode, String roleLevel, String roleName, String remark,
                           GooglePurchPlugCallBack callBack);
}
