// Stand-in for the PayU SDK's web payment result (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_webview_module.web.event;

import com.payu.android.front.sdk.payment_library_core.util.Optional;
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus;

public class PaymentDetails {
    private final WebPaymentStatus webPaymentStatus;
    private final Optional<String> continuePaymentUrl;

    public PaymentDetails(WebPaymentStatus webPaymentStatus, Optional<String> continuePaymentUrl) {
        this.webPaymentStatus = webPaymentStatus;
        this.continuePaymentUrl = continuePaymentUrl;
    }

    public WebPaymentStatus getWebPaymentStatus() {
        return webPaymentStatus;
    }

    public Optional<String> getContinuePaymentUrl() {
        return continuePaymentUrl;
    }
}
