// Stand-in for the PayU SDK's WebPaymentStatus (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_webview_module.web.authorization;

public enum WebPaymentStatus {
    SSL_VALIDATION_ERROR, WARNING_CONTINUE_CVV, PAYMENT_ERROR, SUCCESS, CANCEL_PAYMENT
}
