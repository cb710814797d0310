// Stand-in for the PayU SDK's PaymentChooserWidget (not served by the registry; billing): lists the
// methods that the app's provider (named by the string resource payu_payment_methods_fully_qualified_name)
// gives as radio buttons, keeps the chosen one, and takes a BLIK code when a BLIK method is chosen.
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers.PaymentMethodActions;
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod;
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentType;

import java.util.List;

/**
 * On attach it builds the provider once, by reflection, from the class named in that string
 * resource with a Context constructor; on failure it logs, shows nothing, and retries on the next
 * attach. Methods arrive off the main thread and are posted back before the buttons are rebuilt,
 * and a button matching the prior choice by type and value is checked again. Each check sets the
 * LiveData and shows the code field only for BLIK_GENERIC; a code counts as provided only as six
 * digits after trimming.
 */
public class PaymentChooserWidget extends LinearLayout {
    private static final String TAG = "PaymentChooserWidget";
    private static final String PROVIDER_NAME_RESOURCE = "payu_payment_methods_fully_qualified_name";
    private static final String BLIK_CODE_PATTERN = "\\d{6}";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<PaymentMethod> paymentMethod = new MutableLiveData<>();
    private final RadioGroup methodsGroup;
    private final EditText blikCodeField;
    private PaymentMethodActions actions;

    public PaymentChooserWidget(Context context) {
        this(context, null);
    }

    public PaymentChooserWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        methodsGroup = new RadioGroup(context);
        methodsGroup.setOnCheckedChangeListener((group, checkedId) -> select(group.findViewById(checkedId)));
        blikCodeField = new EditText(context);
        blikCodeField.setHint("BLIK code");
        blikCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        blikCodeField.setVisibility(GONE);
        addView(methodsGroup);
        addView(blikCodeField);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PaymentMethodActions provider = getActions();
        if (provider == null) {
            return;
        }
        // The provider answers from a background thread.
        provider.providePosId(posId -> Log.i(TAG, "POS id: " + posId));
        provider.providePaymentMethods(methods -> mainHandler.post(() -> showMethods(methods)));
    }

    public LiveData<PaymentMethod> getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isPaymentMethodSelected() {
        return paymentMethod.getValue() != null;
    }

    public boolean isBlikAuthorizationCodeNeeded() {
        PaymentMethod selected = paymentMethod.getValue();
        return selected != null && selected.getPaymentType() == PaymentType.BLIK_GENERIC;
    }

    public boolean isBlikAuthorizationCodeProvided() {
        return getBlikAuthorizationCode().matches(BLIK_CODE_PATTERN);
    }

    public String getBlikAuthorizationCode() {
        return blikCodeField.getText().toString().trim();
    }

    private PaymentMethodActions getActions() {
        if (actions == null) {
            try {
                int nameId = getResources().getIdentifier(PROVIDER_NAME_RESOURCE, "string", getContext().getPackageName());
                actions = (PaymentMethodActions) Class.forName(getResources().getString(nameId))
                        .getConstructor(Context.class).newInstance(getContext().getApplicationContext());
            } catch (Exception e) {
                Log.e(TAG, "No payment methods provider: " + e);
            }
        }
        return actions;
    }

    private void showMethods(List<PaymentMethod> methods) {
        PaymentMethod previous = paymentMethod.getValue();
        methodsGroup.clearCheck();
        methodsGroup.removeAllViews();
        for (PaymentMethod method : methods) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(method.getName().isEmpty() ? method.getCardNumberMasked() : method.getName());
            button.setTag(method);
            methodsGroup.addView(button);
            if (previous != null && previous.getPaymentType() == method.getPaymentType()
                    && previous.getValue().equals(method.getValue())) {
                methodsGroup.check(button.getId());
            }
        }
    }

    private void select(View button) {
        paymentMethod.setValue(button == null ? null : (PaymentMethod) button.getTag());
        blikCodeField.setVisibility(isBlikAuthorizationCodeNeeded() ? VISIBLE : GONE);
    }
}
