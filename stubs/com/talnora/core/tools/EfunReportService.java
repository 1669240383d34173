// Stand-in for the SDK's purchase report service: holds the listeners the Korean pay screens notify.
package com.talnora.core.tools;

import java.util.ArrayList;
import java.util.List;

public class EfunReportService {
    private static final EfunReportService instance = new EfunReportService();
    public final List<EfunReportListener> listeners = new ArrayList<>();

    public static EfunReportService getInstance() {
        return instance;
    }

    public void addWalletListeners(EfunReportListener listener) {
        listeners.add(listener);
    }
}
