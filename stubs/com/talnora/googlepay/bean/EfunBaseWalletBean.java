// Stand-in for the SDK's Google billing result; a new one is a failed purchase.
package com.talnora.googlepay.bean;

public class EfunBaseWalletBean {
    private boolean purchaseSuccess;
    private String efunOrderId;

    public boolean isPurchaseSuccess() {
        return purchaseSuccess;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }
}
