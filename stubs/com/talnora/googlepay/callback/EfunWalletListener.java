// Stand-in for the SDK's Google billing listener.
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

public interface EfunWalletListener {
    void efunWallet(EfunBaseWalletBean bean);
}
