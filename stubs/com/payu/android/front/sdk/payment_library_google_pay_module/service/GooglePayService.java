// Stand-in for the PayU SDK's GooglePayService (not served by the registry; billing): the request starts
// the stand-in payment screen, which answers RESULT_CANCELED (not paid); extractTokenResponse reads a
// token from a result's extras.
package com.payu.android.front.sdk.payment_library_google_pay_module.service;

import android.app.Activity;
import android.content.Intent;

import com.payu.android.front.sdk.payment_library_core_android.standin.PaymentFlowActivity;
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart;
import com.payu.android.front.sdk.payment_library_google_pay_module.model.GooglePayTokenResponse;

public final class GooglePayService {
    public static final int REQUEST_CODE = 4202;
    public static final String EXTRA_GOOGLE_PAY_TOKEN = "com.payu.android.front.sdk.googlepay.TOKEN";

    private GooglePayService() {
    }

    public static void requestGooglePayCard(Activity activity, Cart cart, String posId, String environment) {
        PaymentFlowActivity.start(activity, REQUEST_CODE);
    }

    /** Null when there is no result data or it holds no token. */
    public static GooglePayTokenResponse extractTokenResponse(Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_GOOGLE_PAY_TOKEN);
        return token == null ? null : new GooglePayTokenResponse(token);
    }
}
