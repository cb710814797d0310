// Stand-in for the PayU SDK's Google Pay token response (not served by the registry; billing).
package com.payu.android.front.sdk.payment_library_google_pay_module.model;

public class GooglePayTokenResponse {
    private final String googlePayToken;

    public GooglePayTokenResponse(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }
}
