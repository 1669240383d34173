// Stand-in for the SDK's purchase report listener.
package com.talnora.core.tools;

public interface EfunReportListener {
    void efunWallet(String efunOrderId, String channelCode, String tradenum, String trade, String productName,
                    String subject, String total_fee, String orderId);

    void efunError();
}
