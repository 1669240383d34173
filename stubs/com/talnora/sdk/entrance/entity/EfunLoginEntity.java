// Stand-in for the SDK's sign-in request.
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public class EfunLoginEntity {
    private final OnEfunLoginListener onEfunLoginListener;

    public EfunLoginEntity(OnEfunLoginListener onEfunLoginListener) {
        this.onEfunLoginListener = onEfunLoginListener;
    }

    public OnEfunLoginListener getOnEfunLoginListener() {
        return onEfunLoginListener;
    }
}
