// Stand-in for the PayU SDK's PaymentType (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_payment_methods.model;

public enum PaymentType {
    CARD, GOOGLE_PAY, PBL, BLIK_GENERIC, PEX
}
