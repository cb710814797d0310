// Stand-in for the PayU SDK's Google Pay Currency (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_google_pay_module.model;

public enum Currency {
    PLN, CZK
}
