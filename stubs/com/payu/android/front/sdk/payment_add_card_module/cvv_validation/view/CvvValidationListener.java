// Stand-in for the PayU SDK's CvvValidationListener (not served by the registry; billing).
package com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view;

import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus;

public interface CvvValidationListener {
    void onValidationCompleted(CvvPaymentStatus status);
}
