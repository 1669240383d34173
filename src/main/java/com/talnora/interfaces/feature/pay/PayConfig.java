/*
 * Maps each supported payment type to the fully qualified name of the class that carries out that
 * payment. Several enum values can share one class, as all the mimo, bluemobile and thplus
 * variants do. A null type, or a type with no case, is treated as a configuration error and raises
 * a RuntimeException instead of returning a name.
 */
package com.talnora.interfaces.feature.pay;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * 
 * 
 * 根据储值类型获取对应储值接口的实现类名
 * 
 */
public class PayConfig {
	
	/**
	 * Log prefix, which resolves to the simple class name "PayConfig".
	 */
	private static final String  TAG = PayConfig.class.getSimpleName();
	
	// --------------------------------- 储值所需要的接口类 -----------------------------------
	private static final String CLASS_NAME_GOOGLE_PAY_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayGoogle";
	/**
	 * Like every class-name constant here, this string is not checked by the compiler, so it must
	 * match the package and name of its implementing class exactly; moving or renaming a class
	 * needs its constant changed too.
	 */
	private static final String CLASS_NAME_MIMO_PAY_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayMP";
	private static final String CLASS_NAME_BLUE_MOBILE_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayBM";
	private static final String CLASS_NAME_TH_PLUS_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayThPlus";
    private static final String CLASS_NAME_FORTUMO_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayFTM";
	private static final String CLASS_NAME_TSTORE_KR = "com.talnora.interfaces.feature.pay.impl.EfunPayTstore";
    private static final String CLASS_NAME_CULTRUELAND_KR = "com.talnora.interfaces.feature.pay.impl.EfunPayCulstore";
	private static final String CLASS_NAME_THIRD_PLATFORM_AE = "com.talnora.interfaces.feature.pay.impl.EfunPayThirdPlatform";
	//--------------------------------- 所有接口类共同的包名 --------------------------------
	private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.pay.impl.";
	
	/**
	 * 根据payType获取储值接口的类名
	 * @param payType 	       储值接口类型，用于区分不同的实现类
	 */
	public static String getPayClassName(EfunPayType payType) {
		String className = null;

		// A switch on a null enum would throw NullPointerException, so this check turns that case
		// into a logged configuration error with its own message.
		if (payType == null) {
			EfunLogUtil.logE(TAG + ":payType 没有初始化！！！");
			throw new RuntimeException("配置有误！！");
		}
		
		switch (payType) {
		
		//---------------------------------------------google---------------------------------------------------------
		case PAY_GOOGLE:
			className = CLASS_NAME_GOOGLE_PAY_AE;
			break;
		//---------------------------------------------tstore---------------------------------------------------------
		case PAY_TSTROE:
			className = CLASS_NAME_TSTORE_KR;
			break;
        //---------------------------------------------cultureland---------------------------------------------------------
        case PAY_CULTURELAND:
            className = CLASS_NAME_CULTRUELAND_KR;
            break;
            //---------------------------------------------ThirdPlatform---------------------------------------------------------
        case PAY_THIRD_PLATFORM:
            className = CLASS_NAME_THIRD_PLATFORM_AE;
            break;
		//----------------------------------------------mimo----------------------------------------------------------
		case PAY_MP_ATM_BCA:
		case PAY_MP_ATM_BERSAMA:
		case PAY_MP_XL_AIRTIME:
		case PAY_MP_UPOINT:	
			// Grouped labels fall through to one assignment, so all four mimo variants resolve to
			// the same class. Adding another variant of an existing provider only needs another
			// label in its group.
			className = CLASS_NAME_MIMO_PAY_AE;
			break;
		//----------------------------------------------bluemobile---------------------------------------------------			
		case PAY_BM_HAPPY:
		case PAY_BM_12CALL:
		case PAY_BM_CARD_HOPE:
		case PAY_BM_CARD_MOBIFONE:
		case PAY_BM_CARD_MOGPLAY:
		case PAY_BM_CARD_TELKOMSEL:
		case PAY_BM_CARD_VIETTEL:
		case PAY_BM_CARD_VINAFONE:
		case PAY_BM_CARD_VTC:
		case PAY_BM_OFFLINE_ATM:
		case PAY_BM_OFFLINE_OTC:
		case PAY_BM_SMS:
		case PAY_BM_SMS_TELKOMSEL:
		case PAY_BM_SMS_VN:
		case PAY_BM_SMS_XL:
		case PAY_BM_TRUEMONEY:
			className = CLASS_NAME_BLUE_MOBILE_AE;
			break;
		//---------------------------------------------thplus------------------------------------------------------
		case PAY_THPLUS_CARD_12CALL:
		case PAY_THPLUS_CARD_HAPPY:
		case PAY_THPLUS_CARD_MOLPOINTS:
		case PAY_THPLUS_CARD_TRUEMONEY:
		case PAY_THPLUS_CARDS:
		case PAY_THPLUS_SMS:
			className = CLASS_NAME_TH_PLUS_AE;
			break;

        //-------------------------------------fortumo pay---------------------------------------------------

        case PAY_FTM:
            className = CLASS_NAME_FORTUMO_AE;
            break;

			// Any enum value without a case ends here and throws, including a new value added to
			// EfunPayType, so a new type must be mapped before it can be used.
			default:
				
					throw new RuntimeException("配置有误！！");
				
					
		}
		
		// Never null here, because every case assigns a non-null constant and the default throws.
		return className;
	}

}
