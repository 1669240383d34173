/*
 * Helps the KR store implementations build the optional item dialog shown before a purchase.
 * isInducePay reads a y/n switch from string resources. When the switch is on, getPayItemKr finds
 * a product id's position in a named id array. It then reads the money, stone and picture entries
 * at that same position from three fixed arrays. The arrays are parallel, so entry i of each one
 * describes the same item.
 */
package com.talnora.interfaces.feature.pay;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 统一部分代码SDK提供给原厂，帮助完成储值功能的代码
 *
 */
public class EfunPayUtil {
    /**
     * 资源中的开关，值为y时在储值前先显示储值品项弹窗
     */
    public static final String KEY_EFUN_INDUCE_PAY = "efun_induce_pay";

    /**
     * Positions in the array returned by getPayItemKr: money, stone and picture name.
     */
    public static final int INDEX_PAY_MONEY = 0;
    public static final int INDEX_PAY_STONE = 1;
    public static final int INDEX_PIC_RES_ID = 2;
    /**
     * 韩国 储值配置数组长度
     */
    public static final int PAY_CONFIG_ARRAY_LENGTH_KR = 3;

    /**
     * 通过储值项标识获取储值展示内容
     * @return 一个储值项对应的3个字符串，顺序为 0：钱数、1：石头、2：图片名
     */
    public static String[] getPayItemKr(Context activity,String payId, String payItemIds) {
        String[] payItemInfo = null;

        // Null or empty ids stop here with null, before any resource is read.
        if (payId == null || "".equals(payId)) {
            EfunLogUtil.logE("efun", "原厂输入储值品项为null或空字符串");
            return payItemInfo;
        }

        // payItemIds must name a string-array resource: getIdentifier returns 0 for an unknown
        // name, and getStringArray then throws, since nothing here catches it.
        String[] productKeys = activity.getResources().getStringArray(
                activity.getResources().getIdentifier(payItemIds, "array", activity.getPackageName()));
        List<String> listKeys = Arrays.asList(productKeys);

        if (!listKeys.contains(payId)) {
            EfunLogUtil.logE("efun", "储值项没找到:" + payId + "  储值品项列表:" + Arrays.toString(productKeys));
            return payItemInfo;
        }

        // If payId occurs more than once in the list, indexOf picks the first match.
        int index = listKeys.indexOf(payId);

        //从资源文件中取payMoneys数组
        String[] payMoneys = activity.getResources().getStringArray(
                activity.getResources().getIdentifier("efun_payMoneys", "array", activity.getPackageName()));
        //从资源文件中取payStones数组
        String[] payStones = activity.getResources().getStringArray(
                activity.getResources().getIdentifier("efun_payStones", "array", activity.getPackageName()));
        //从资源文件中取payPictures数组
        String[] payPictures = activity.getResources().getStringArray(
                activity.getResources().getIdentifier("efun_payPictures", "array", activity.getPackageName()));
        //获取图片名
        String drawableName = payPictures[index];
        // Names without a dot pass through unchanged. A known extension is cut off by its length:
        // "aa.png" has 6 characters, and minus 4 leaves "aa"; "aa.jpeg" minus 5 also leaves "aa".
        // Any other dotted name, such as "aa.gif", is logged and null is returned.
        if(drawableName.contains(".")){
            if(drawableName.toLowerCase().endsWith(".png")||drawableName.toLowerCase().endsWith(".jpg")||drawableName.toLowerCase().endsWith(".bmp")){
                drawableName=drawableName.substring(0,drawableName.length()-4);
            }else if(drawableName.toLowerCase().endsWith(".jpeg")){
                drawableName=drawableName.substring(0,drawableName.length()-5);
            }else{
                EfunLogUtil.logE("efun","请在String.xml的efun_payPictures数组中写入储值品项的图片名，不要后缀；例如aa.png应该写成aa");
                return payItemInfo;
            }
        }

        // An index past the end of the money or stone array throws here, and it is logged and null
        // is returned. The picture array is read earlier, outside this try.
        try {
            //根据index从数组中取值
            payItemInfo = new String[]{payMoneys[index], payStones[index], drawableName};
        } catch (Exception e) {
            EfunLogUtil.logI("efun", "创建储值品项出错在第:" + (index + 1) + "项(从1到leng+1)" + e.getMessage());
            e.printStackTrace();
        }
        return payItemInfo;
    }

    /**
     * 判断储值前是否需要先显示储值品项弹窗
     * @return true是
     */
    public static boolean isInducePay(Activity activity) {
        String inducePayStr = EfunResourceUtil.findStringByName(activity, KEY_EFUN_INDUCE_PAY);
        // Case and surrounding spaces are ignored, so "Y" and " y " both turn the dialog on, and
        // any other value turns it off.
        return "y".equals(inducePayStr.trim().toLowerCase());
    }
}
