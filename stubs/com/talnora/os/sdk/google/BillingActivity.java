// Billing stand-in for the SDK's Google billing screen: answers unpaid when it starts and finishes.
package com.talnora.os.sdk.google;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;

import java.util.ArrayList;

public class BillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (EfunWalletListener listener : new ArrayList<>(EfunWalletService.getInstance().listeners)) {
            listener.efunWallet(new EfunBaseWalletBean());
        }
        finish();
    }
}
