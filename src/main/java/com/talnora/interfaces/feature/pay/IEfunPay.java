/*
 * One method starts a payment from an activity for the order in an EfunPayEntity.
 */
package com.talnora.interfaces.feature.pay;

import android.app.Activity;

import com.talnora.sdk.entrance.entity.EfunPayEntity;

/**
 * 储值接口，PayConfig给出的实现类由SDK加载并调用
 */
public interface IEfunPay {
    void pay(Activity activity, EfunPayEntity entity);
}
