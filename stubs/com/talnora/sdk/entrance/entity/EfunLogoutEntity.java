// Stand-in for the SDK's logout request.
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunLogoutListener;

public class EfunLogoutEntity {
    private final EfunLogoutListener efunLogoutListener;

    public EfunLogoutEntity(EfunLogoutListener efunLogoutListener) {
        this.efunLogoutListener = efunLogoutListener;
    }

    public EfunLogoutListener getEfunLogoutListener() {
        return efunLogoutListener;
    }
}
