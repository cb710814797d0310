// Stand-in for the PayU SDK's CvvPaymentStatus (not served by the registry; billing).
package com.payu.android.front.sdk.payment_add_card_module.status;

public enum CvvPaymentStatus {
    SUCCESS, PAYMENT_ERROR, CANCEL_PAYMENT
}
