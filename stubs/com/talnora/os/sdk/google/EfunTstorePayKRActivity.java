// Billing stand-in for the SDK's T store pay screen: reports an error when it starts and finishes.
package com.talnora.os.sdk.google;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;

import java.util.ArrayList;

public class EfunTstorePayKRActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (EfunReportListener listener : new ArrayList<>(EfunReportService.getInstance().listeners)) {
            listener.efunError();
        }
        finish();
    }
}
