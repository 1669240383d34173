/*
 * Starts a Cultureland purchase for the KR market. pay first registers the Tstore report listener
 * so the purchase result reaches the entity's callback. It then either shows the item dialog, when
 * the induce switch is on, or launches the payment activity directly. startPayActivity packs the
 * user, role, server and product fields into a bundle and opens the entity's class, falling back
 * to EfunCultruePayKRActivity.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportService;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.os.sdk.google.EfunCultruePayKRActivity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

/**
 * 韩国Cultureland储值
 *
 */
public class EfunPayCulstore  extends EfunBaseProduct implements
        IEfunPay {
    /**
     * The report listener is registered before any dialog or screen opens, so a report raised
     * during payment finds it. It is built by EfunPayTstore.reportListener, so both KR stores
     * forward results the same way.
     */
    @Override
    public void pay(final Activity activity, final EfunPayEntity entity) {
        //上报购买记录监听
        EfunReportService.getInstance().addWalletListeners(EfunPayTstore.reportListener(entity));

        /**
         * 游戏原厂接入有的要求，储值前会先显示一个储值品项弹窗
         */
        if (EfunPayUtil.isInducePay(activity)){
            // Looks the product up in the efun_payItemIds_cul array. A null result, or one shorter
            // than three entries, ends pay with no activity started and no callback invoked.
            String[] str = EfunPayUtil.getPayItemKr(activity,entity.getProductId(),"efun_payItemIds_cul");

            if(str!=null){
                if (str.length < EfunPayUtil.PAY_CONFIG_ARRAY_LENGTH_KR) {
                    //记录配置错误
                    EfunLogUtil.logE("efun","储值品项所需要的数据不足,储值项元素数组长度为:" + str.length);
                    for (String aStr : str) {
                        EfunLogUtil.logE("efun", "" + aStr);
                    }
                } else {
                    int resId = EfunResourceUtil.findDrawableIdByName(activity, str[EfunPayUtil.INDEX_PIC_RES_ID]);
                    EfunGiftsEntrence.getEntrence().efunStarPayDialog(activity, str[EfunPayUtil.INDEX_PAY_MONEY], str[EfunPayUtil.INDEX_PAY_STONE], resId, -1, new EfunPayDialogCallback() {
                        @Override
                        public void onSuccess() {
                            // Confirming the dialog continues to the payment activity; cancelling
                            // reports failure with a null bundle instead.
                            startPayActivity(activity, entity);
                        }

                        @Override
                        public void onCancle() {
                            if(entity.getEfunPayCallBack()!=null){
                                entity.getEfunPayCallBack().onPayFailure(null);
                            }
                        }
                    });
                }
            }

        }else{
            startPayActivity(activity, entity);
        }


    }

    private void startPayActivity(Activity activity, EfunPayEntity entity){
        Class clz;
        if (entity.getClz() == null) {
            clz = EfunCultruePayKRActivity.class;
            EfunLogUtil.logI("efun", "当前储值接口为Cal储值，Class为：" + clz);
        } else {
            clz = entity.getClz();
            EfunLogUtil.logI("efun", "当前储值接口为Cal储值，Class为：" + clz);
        }
        Intent intent = new Intent(activity, clz);
        // setFlags replaces any existing flags with SINGLE_TOP, so a payment activity already on
        // top is reused instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle b = new Bundle();
        b.putString("userId", entity.getUserId());
        b.putString("creditId", entity.getRoleId());
        b.putString("serverCode", entity.getServerCode());
        b.putString("remark", entity.getRemark());
        b.putString("roleId", entity.getRoleId());
        b.putString("level", entity.getRoleLevel());
        b.putString("skuPayId", entity.getProductId());
        intent.putExtras(b);
        activity.startActivity(intent);
    }

}
