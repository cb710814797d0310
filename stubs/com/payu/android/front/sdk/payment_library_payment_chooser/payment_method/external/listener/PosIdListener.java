// Stand-in for the PayU SDK's POS id listener (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener;

public interface PosIdListener {
    void onPosId(String posId);
}
