// Stand-in for the SDK's Google billing service: holds the listeners the pay screens notify.
package com.talnora.googlepay.callback;

import java.util.ArrayList;
import java.util.List;

public class EfunWalletService {
    private static final EfunWalletService instance = new EfunWalletService();
    public final List<EfunWalletListener> listeners = new ArrayList<>();

    public static EfunWalletService getInstance() {
        return instance;
    }

    public void addWalletListeners(EfunWalletListener listener) {
        listeners.add(listener);
    }
}
