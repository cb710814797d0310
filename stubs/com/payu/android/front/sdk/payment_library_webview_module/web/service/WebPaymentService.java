// Stand-in for the PayU SDK's WebPaymentService (not served by the registry; billing): pay() starts the
// stand-in payment screen, which answers CANCEL_PAYMENT (not paid); extractPaymentResult reads a
// result's status and continue URL from its extras.
package com.payu.android.front.sdk.payment_library_webview_module.web.service;

import android.app.Activity;
import android.content.Intent;

import com.payu.android.front.sdk.payment_library_core.util.Optional;
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails;
import com.payu.android.front.sdk.payment_library_core_android.standin.PaymentFlowActivity;
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus;
import com.payu.android.front.sdk.payment_library_webview_module.web.event.PaymentDetails;

public final class WebPaymentService {
    public static final int REQUEST_CODE = 4201;
    /** A WebPaymentStatus name. */
    public static final String EXTRA_PAYMENT_STATUS = "com.payu.android.front.sdk.web.PAYMENT_STATUS";
    public static final String EXTRA_CONTINUE_PAYMENT_URL = "com.payu.android.front.sdk.web.CONTINUE_PAYMENT_URL";

    private WebPaymentService() {
    }

    public static void pay(Activity activity, AuthorizationDetails authorizationDetails) {
        PaymentFlowActivity.start(activity, REQUEST_CODE);
    }

    /** Null when the intent carries no status. */
    public static PaymentDetails extractPaymentResult(Intent data) {
        String status = data.getStringExtra(EXTRA_PAYMENT_STATUS);
        if (status == null) {
            return null;
        }
        return new PaymentDetails(WebPaymentStatus.valueOf(status),
                Optional.fromNullable(data.getStringExtra(EXTRA_CONTINUE_PAYMENT_URL)));
    }
}
