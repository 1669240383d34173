// Stand-in for the SDK's settings-screen request.
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunSystemSettingCallback;

public class EfunSettingEntity {
    private final EfunSystemSettingCallback efunSystemSettingCallback;

    public EfunSettingEntity(EfunSystemSettingCallback efunSystemSettingCallback) {
        this.efunSystemSettingCallback = efunSystemSettingCallback;
    }

    public EfunSystemSettingCallback getEfunSystemSettingCallback() {
        return efunSystemSettingCallback;
    }
}
