// Stand-in for the PayU SDK's payment methods callback (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener;

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod;

import java.util.List;

public interface PaymentMethodsCallback {
    void onFetched(List<PaymentMethod> paymentMethods);
}
