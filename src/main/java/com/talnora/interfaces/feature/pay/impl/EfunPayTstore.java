/*
 * Starts a T store purchase for the KR market. pay registers a report listener that forwards the
 * store's result to the entity's callback. It then optionally shows the item dialog built from the
 * efun_payItemIds_ts array. Finally it launches the payment activity with the user, role, server
 * and product fields in a bundle. reportListener has package access, so EfunPayCulstore registers
 * the same forwarding.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.os.sdk.google.EfunTstorePayKRActivity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

public class EfunPayTstore extends EfunBaseProduct implements IEfunPay {

	/**
	 * A new report listener is built and registered on each pay call, before any dialog or
	 * activity opens.
	 */
	@Override
	public void pay(final Activity activity, final EfunPayEntity entity) {
		//上报购买记录监听
		EfunReportService.getInstance().addWalletListeners(reportListener(entity));

		/**
		 * 游戏原厂接入有的要求，储值前会先显示一个储值品项弹窗
		 */
		if (EfunPayUtil.isInducePay(activity)) {
			String[] str = EfunPayUtil.getPayItemKr(activity, entity.getProductId(), "efun_payItemIds_ts");
			// A null item array, or one shorter than three entries, ends pay without a dialog,
			// activity or callback; only the listener stays registered.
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
							// Confirming the dialog continues to the payment activity; cancelling
							// reports failure with a null bundle.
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

		} else {
			startPayActivity(activity, entity);
		}

    }
	
	/**
	 * Passes the store's purchase report on to the entity's pay callback: an order id is success,
	 * an error is failure.
	 */
	static EfunReportListener reportListener(final EfunPayEntity entity) {
		return new EfunReportListener() {
			@Override
			public void efunWallet(String efunOrderId, String channelCode, String tradenum,String trade,String productName,String subject,String total_fee,String orderId) {
				Bundle b = new Bundle();
				b.putString("efunOrderId", efunOrderId);
				if (entity.getEfunPayCallBack() != null) {
					entity.getEfunPayCallBack().onPaySuccess(b);
				}
			}

			@Override
			public void efunError() {
				if (entity.getEfunPayCallBack() != null) {
					entity.getEfunPayCallBack().onPayFailure(null);
				}
			}
		};
	}

	private void startPayActivity(Activity activity,EfunPayEntity entity){
		
		Class clz;
		if(entity.getClz()==null){
			clz = EfunTstorePayKRActivity.class;
			EfunLogUtil.logI("efun","当前储值接口为Tstore储值，Class为："+clz);
		}else{
			clz = entity.getClz();
			EfunLogUtil.logI("efun","当前储值接口为Tstore储值，Class为："+clz);
		}
		
		Intent intent = new Intent(activity, clz);
		
		// setFlags replaces any existing flags with SINGLE_TOP, so a payment activity already on
		// top receives this intent rather than a second instance opening.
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
