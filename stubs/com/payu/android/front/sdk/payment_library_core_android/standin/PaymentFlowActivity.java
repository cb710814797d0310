// Stand-in for the PayU SDK's payment screens (web payment, Google Pay; not served by the registry;
// billing): no payment provider is reachable here, so it finishes at once with a "not paid" result.
// Declared in src/main/AndroidManifest.xml.
package com.payu.android.front.sdk.payment_library_core_android.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus;
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService;

public class PaymentFlowActivity extends Activity {
    private static final String EXTRA_REQUEST_CODE = "com.payu.android.front.sdk.standin.REQUEST_CODE";

    /** Starts this screen for result; the request code names the flow. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PaymentFlowActivity.class)
                .putExtra(EXTRA_REQUEST_CODE, requestCode), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0) == WebPaymentService.REQUEST_CODE) {
            setResult(RESULT_CANCELED, new Intent()
                    .putExtra(WebPaymentService.EXTRA_PAYMENT_STATUS, WebPaymentStatus.CANCEL_PAYMENT.name()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
