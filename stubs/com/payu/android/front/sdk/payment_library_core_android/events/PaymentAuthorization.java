// Stand-in for the PayU SDK's PaymentAuthorization (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_core_android.events;

public enum PaymentAuthorization {
    _3DS, PAY_BY_LINK, PEX, NOT_REQUIRED, CVV
}
