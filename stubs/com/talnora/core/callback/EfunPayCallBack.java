// Stand-in for the SDK's pay callback.
package com.talnora.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {
    void onPaySuccess(Bundle data);

    void onPayFailure(Bundle data);
}
