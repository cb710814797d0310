// Stand-in for the PayU SDK's CVV validation (not served by the registry; billing): no payment provider
// is reachable here, so the listener hears CANCEL_PAYMENT (not paid) on the main thread.
package com.payu.android.front.sdk.payment_add_card_module.cvv_validation.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view.CvvValidationListener;
import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus;
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails;

public final class CvvValidationService {
    private CvvValidationService() {
    }

    public static void validateCvv(Activity activity, AuthorizationDetails authorizationDetails,
                                   CvvValidationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onValidationCompleted(CvvPaymentStatus.CANCEL_PAYMENT));
    }
}
