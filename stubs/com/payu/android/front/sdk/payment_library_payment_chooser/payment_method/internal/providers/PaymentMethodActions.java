// Stand-in for the PayU SDK's PaymentMethodActions (not served by the registry; billing): the provider
// of saved payment methods and the POS id that the app implements and the chooser widget asks.
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers;

import android.content.Context;

import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PaymentMethodsCallback;
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PosIdListener;
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod;

public abstract class PaymentMethodActions {
    public PaymentMethodActions(Context context) {
    }

    public abstract void providePosId(PosIdListener posIdListener);

    public abstract void providePaymentMethods(PaymentMethodsCallback paymentMethodsCallback);

    public abstract void onPaymentMethodRemoved(PaymentMethod paymentMethod);
}
