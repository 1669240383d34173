// Stand-in for the SDK's pay request. It travels to the pay screen as an extra, so the callback and
// the in-game purchase plug are transient.
package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.googlepay.plug.GooglePurchPlug;
import com.talnora.sdk.entrance.constant.EfunPayType;

import java.io.Serializable;

public class EfunPayEntity implements Serializable {
    private final EfunPayType payType;
    private final String userId;
    private final String serverCode;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String remark;
    private final String productId;
    private final String payStone;
    private final String payMoney;
    private final transient EfunPayCallBack efunPayCallBack;
    private transient GooglePurchPlug goolgePruch;
    private String payFrom;
    private Class clz;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName,
                         String roleLevel, String remark, String productId, String payStone, String payMoney,
                         EfunPayCallBack efunPayCallBack) {
        this.payType = payType;
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
        this.productId = productId;
        this.payStone = payStone;
        this.payMoney = payMoney;
        this.efunPayCallBack = efunPayCallBack;
    }

    public EfunPayEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
                         String remark, String productId, String payStone, String payMoney,
                         EfunPayCallBack efunPayCallBack) {
        this(EfunPayType.PAY_GOOGLE, userId, serverCode, roleId, roleName, roleLevel, remark, productId,
                payStone, payMoney, efunPayCallBack);
    }

    public EfunPayType getPayType() {
        return payType;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public EfunPayCallBack getEfunPayCallBack() {
        return efunPayCallBack;
    }

    public GooglePurchPlug getGoolgePruch() {
        return goolgePruch;
    }

    public void setGoolgePruch(GooglePurchPlug goolgePruch) {
        this.goolgePruch = goolgePruch;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public Class getClz() {
        return clz;
    }
}
