// Stand-in for the SDK's share request: the pictures and the callback.
package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;

public class EfunShareEntity {
    private final Bitmap[] bitmaps;
    private final EfunShareCallback efunShareCallback;

    public EfunShareEntity(Bitmap[] bitmaps, EfunShareCallback efunShareCallback) {
        this.bitmaps = bitmaps;
        this.efunShareCallback = efunShareCallback;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public EfunShareCallback getEfunShareCallback() {
        return efunShareCallback;
    }
}
