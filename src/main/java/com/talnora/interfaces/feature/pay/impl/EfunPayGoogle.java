/*
 * Runs a Google purchase by one of three routes. When the entity carries a plugin object, the
 * purchase is handed to that plugin, which may fall back to native billing. Otherwise a wallet
 * listener is registered to forward the result to the entity's callback. The market code then
 * picks one of three paths: the KR path with its optional item dialog, the TW path that chooses an
 * activity by channel, or a default path that fills in payFrom. Every route ends in the
 * three-argument startPayActivity, which attaches the entity as an extra and starts the chosen or
 * default activity.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.plug.callback.GooglePurchPlugCallBack;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.EfunWebGoogleActivity;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.EfunHelper;

/**
 * google支付实现类
 */
public class EfunPayGoogle extends EfunBaseProduct implements IEfunPay {
    @Override
    public void pay(final Activity activity, final EfunPayEntity entity) {
        //如果GooglePruch 是null，那么是用普通的方式支付
        if (entity.getGoolgePruch() != null) {
            // A non-null plugin takes the whole purchase, and none of the listener or market-code
            // steps below run for it.
            payGooglePruch(activity, entity);
        } else {
            //  原生的google支付的时候需要增加google wallet的监听
            EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {
                // Registered before any activity starts, so the wallet result has somewhere to go.
                // Success passes efunOrderId in a bundle, and anything else passes a null bundle
                // to onPayFailure.
                @Override
                public void efunWallet(EfunBaseWalletBean bean) {
                    if (bean.isPurchaseSuccess()) {

                        Bundle b = new Bundle();
                        b.putString("efunOrderId", bean.getEfunOrderId());
                        if (entity.getEfunPayCallBack() != null) {
                            entity.getEfunPayCallBack().onPaySuccess(b);
                        }

                    } else {
                        if (entity.getEfunPayCallBack() != null) {
                            entity.getEfunPayCallBack().onPayFailure(null);
                        }
                    }
                }
            });

            // The market code decides the route: "KR" and "HT" are matched exactly, and any other
            // code takes the default branch.
            if (EfunConfigUtil.getMarketCodeConfig(activity).equals("KR")) {
                //韩国支付
                googlePayKR(activity, entity);
                //台湾支付
            } else if (EfunConfigUtil.getMarketCodeConfig(activity).equals("HT")) {
                googlePayTW(activity, entity);
                //其他地区支付
            } else {
                // 渠道开启时使用渠道配置的payfrom，为空则默认为efun
                String payfrom = null;
                // payFrom ends up null when channels are disabled or when reading the config
                // throws. It becomes "efun" when the channel is enabled but its value is empty,
                // and takes the configured value otherwise. Catching Error as well as Exception
                // means failures of either kind fall back to null.
                try {
                    if (EfunConfigUtil.getChannelEnable(activity)) {
                        payfrom = EfunConfigUtil.getChannelPayFrom(activity);
                        if (EfunStringUtil.isEmpty(payfrom))
                            payfrom = "efun";
                    }
                } catch (Exception | Error e) {
                    payfrom = null;
                    EfunLogUtil.logE("Efun channel 没有配置！！", e.getMessage());
                }
                // Set on the entity before launch, because the entity itself travels to the
                // activity as an extra.
                entity.setPayFrom(payfrom);
                startPayActivity(activity, entity);
            }
        }


    }

    /**
     * The login name is read from the simple-string store in Efun.db under LOGIN_USERNAME. It is
     * decrypted before it is passed on, together with the game code and the entity's product,
     * user, role, server and remark fields.
     */
    public void payGooglePruch(final Activity activity, final EfunPayEntity entity) {
        //调用游戏包内插件储值
        entity.getGoolgePruch()
                .checkPlugAndPurch(activity,
                        EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity, "Efun.db", "LOGIN_USERNAME")),
                        EfunResConfiguration.getGameCode(activity), entity.getProductId(),
                        entity.getUserId(), entity.getRoleId(), entity.getServerCode(),
                        entity.getRoleLevel(), entity.getRoleName(), entity.getRemark(), new GooglePurchPlugCallBack() {

                            @Override
                            public void finishedPurch(String efunOrderId, int purchaseState) {
                                EfunLogUtil.logI("efun", "储值完毕 efunOrderId: " + efunOrderId + " purchaseState:" + purchaseState);
                                // purchaseState 100000 is the only value taken as success, and
                                // every other value goes to onPayFailure. The order id is only
                                // logged, not put in a bundle.
                                if (purchaseState == 100000) {
                                    entity.getEfunPayCallBack().onPaySuccess(null);
                                } else {
                                    entity.getEfunPayCallBack().onPayFailure(null);
                                }

                            }

                            @Override
                            public void installing() {
                            }

                            @Override
                            public void downloading() {
                                // While the plugin downloads, only a short toast is shown;
                                // installing shows nothing.
                                Toast.makeText(activity, "Optimizing the payment. Please wait for a moment.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void nativePurch() {
                                EfunLogUtil.logI("efun", "使用游戏包内储值");
                                // The plugin declined the purchase, so it continues through the
                                // default activity with no prepared intent.
                                startPayActivity(activity, entity);
                            }
                        });
    }

    private void googlePayKR(final Activity activity, final EfunPayEntity entity) {
        /**
         * 游戏原厂接入有的要求，储值前会先显示一个储值品项弹窗
         */
        if (EfunPayUtil.isInducePay(activity)) {

            // Same dialog flow as the KR stores, reading the efun_payItemIds_gg array. A null or
            // short item array ends here: no activity starts and no callback fires.
            String[] str = EfunPayUtil.getPayItemKr(activity, entity.getProductId(), "efun_payItemIds_gg");

            if (str != null) {
                if (str.length < EfunPayUtil.PAY_CONFIG_ARRAY_LENGTH_KR) {
                    //记录配置错误
                    EfunLogUtil.logE("efun", "储值品项所需要的数据不足,储值项元素数组长度为:" + str.length);
                    for (String aStr : str) {
                        EfunLogUtil.logE("efun", "" + aStr);
                    }
                } else {
                    int resId = EfunResourceUtil.findDrawableIdByName(activity, str[EfunPayUtil.INDEX_PIC_RES_ID]);
                    EfunGiftsEntrence.getEntrence().efunStarPayDialog(activity, str[EfunPayUtil.INDEX_PAY_MONEY], str[EfunPayUtil.INDEX_PAY_STONE], resId, -1, new EfunPayDialogCallback() {
                        @Override
                        public void onSuccess() {
                            // Confirming launches the default billing activity; cancelling reports
                            // failure with a null bundle.
                            startPayActivity(activity, entity);
                        }

                        @Override
                        public void onCancle() {
                            if (entity.getEfunPayCallBack() != null) {
                                entity.getEfunPayCallBack().onPayFailure(null);
                            }
                        }
                    });
                }
            }
        } else {
            startPayActivity(activity, entity);
        }
    }

    /**
     * The channel picks the target activity. An empty channel counts as Google. Google channels
     * open native billing when enabled, and otherwise open the web page with levelType "0".
     * Official channels open the web page with levelType "1". The ASUS and FETnet channels open
     * the web page with no levelType. Any other channel takes the entity's class or BillingActivity.
     */
    private void googlePayTW(final Activity activity, final EfunPayEntity entity) {
        String thisChannel = EfunHelper.getChannel(activity);
        Intent googleIntent = new Intent();

        if (thisChannel.equals("")
                || thisChannel.equals(EfunChannelType.CHANNEL_GOOGLE.toString())
                || thisChannel.equals(ChannelType.Efun_Google.toString())) {

            // isNativeBilling decides between in-app billing and the web page only for the Google
            // channels. The other branches always use the web page or the fallback.
            if (EfunHelper.isNativeBilling(activity)) {
                googleIntent.setClass(activity, BillingActivity.class);
            } else {
                googleIntent.putExtra("levelType", "0");
                googleIntent.setClass(activity, EfunWebGoogleActivity.class);
            }
        }
        // 官网渠道
        else if (thisChannel.equals(EfunChannelType.CHANNEL_EFUN.toString())
                || thisChannel.equals(EfunChannelType.CHANNEL_DA_GE_DA.toString())
                || thisChannel.equals(ChannelType.Efun_Efun.toString())) {
            googleIntent.setClass(activity, EfunWebGoogleActivity.class);
            googleIntent.putExtra("levelType", "1");

        } else if (thisChannel.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString()) || thisChannel.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())
                || thisChannel.equals(ChannelType.EFUN_EFD_FETNET.toString()) || thisChannel.equals(ChannelType.EFUN_EFD_ASUS.toString())) {
            //华硕、远传渠道
            googleIntent.setClass(activity, EfunWebGoogleActivity.class);
        } else {
            // Null is the signal that makes startPayActivity build its own intent.
            googleIntent = null;
        }
        startPayActivity(activity, entity, googleIntent);

    }

    private void startPayActivity(Activity activity, EfunPayEntity entity) {
        // The two-argument form is the no-intent case, and the class is chosen below.
        startPayActivity(activity, entity, null);
    }

    private void startPayActivity(Activity activity, EfunPayEntity entity, Intent intent) {
        // Only a null intent is replaced. An intent prepared by googlePayTW keeps its target and
        // its levelType extra.
        if (intent == null) {
            Class clz;
            if (entity.getClz() == null) {
                clz = BillingActivity.class;
                EfunLogUtil.logI("efun", "当前储值接口为google储值，Class为：" + clz);
            } else {
                clz = entity.getClz();
                EfunLogUtil.logI("efun", "当前储值接口为google储值，Class为：" + clz);
            }
            intent = new Intent(activity, clz);
        }
        // The whole entity goes along under efunPayEntity, and putExtra accepts it only because
        // EfunPayEntity is Serializable or Parcelable. No launch flags are set on this route,
        // unlike the SINGLE_TOP used by the KR stores.
        intent.putExtra("efunPayEntity", entity);
        activity.startActivity(intent);
    }


}
