// Stand-in for the SDK's settings-screen callback.
package com.talnora.platform.login.comm.callback;

public interface EfunSystemSettingCallback {
    void onProcessFinished(int what, Object obj);
}
