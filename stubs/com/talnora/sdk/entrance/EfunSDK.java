// Stand-in for the login and pay SDK's entrance (sign-in, billing and share services are not
// rebuilt). Lifecycle calls are logged under "EfunSDK"; sign-in, the settings screen and sharing keep
// their entity, and a run plays the service by calling the listener it holds. Paying and the
// platform module run the project's own code, as the SDK core does.
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.priraren.plat.PlatformControlApi;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.feature.pay.PayConfig;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import librarys.http.web.StoreAddress;

public class EfunSDK {
    private static final String TAG = "EfunSDK";
    private static final EfunSDK instance = new EfunSDK();
    public EfunLoginEntity loginEntity;
    public EfunSettingEntity settingEntity;
    public EfunShareEntity shareEntity;
    public EfunPlatformEntity platformEntity;

    public static EfunSDK getInstance() {
        return instance;
    }

    public void initial(Activity activity) {
        Log.i(TAG, "initial");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        Log.i(TAG, "efunTrackingEvent " + entity.getJson());
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        loginEntity = entity;
    }

    public void efunSystemSetting(Activity activity, EfunSettingEntity entity) {
        settingEntity = entity;
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        shareEntity = entity;
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        entity.getEfunLogoutListener().afterLogout();
    }

    public void efunPlatformByStatu(Activity activity, EfunPlatformEntity entity) {
        platformEntity = entity;
        if (entity == null) {
            return;
        }
        Log.i(TAG, "efunPlatformByStatu " + entity.getStatu());
        int statu = entity.getStatu();
        if (statu == 1 || statu == 7 || statu == 8) {
            new PlatformControlApi().requestFloating(activity, entity.getUserId(), entity.getServerCode(),
                    entity.getRoleId(), new StoreAddress(), (success, member, address, buttons) ->
                            Log.i(TAG, "platform " + success + " member=" + member + " buttons=" + buttons));
        }
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        IEfunPay pay;
        try {
            pay = (IEfunPay) Class.forName(PayConfig.getPayClassName(entity.getPayType()))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.i(TAG, "efunPay: no pay class for " + entity.getPayType());
            entity.getEfunPayCallBack().onPayFailure(null);
            return;
        }
        pay.pay(activity, entity);
    }
}
