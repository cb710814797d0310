/*
 * Binds the activity_pay_reload layout, a RelativeLayout screen for choosing a reload amount and a
 * payment method. It holds a RadioGroup, five radio buttons (four numbered 0 to 3 plus an other
 * option), amount and payment method texts, a payment chooser widget from the imported payment
 * library, a progress bar, a secure-transaction text and the reload button. inflate builds the
 * view tree and passes its root to bind. bind checks fourteen child ids in field order and throws
 * on the first absent one. The binding is built only when all are found, so every public field is
 * non-null.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget.PaymentChooserWidget;
import com.jaldara.cee.R;

public final class ActivityPayReloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  /**
   * A library view type. If the view under payment_chooser_widget is inflated as a different
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PaymentChooserWidget paymentChooserWidget;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each numbered button and reloadAmountOtherButton is found by id across the whole tree, so bind
   * does not depend on where they sit relative to reloadAmountGroup.
   */
  @NonNull
  public final RadioButton reloadAmount0Button;

  @NonNull
  public final RadioButton reloadAmount1Button;

  @NonNull
  public final RadioButton reloadAmount2Button;

  @NonNull
  public final RadioButton reloadAmount3Button;

  @NonNull
  public final RadioGroup reloadAmountGroup;

  @NonNull
  public final RadioButton reloadAmountOtherButton;

  @NonNull
  public final TextView reloadAmountTextView;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final TextView secureTransactionTextView;

  /**
   * Private, so the only way to get an instance is bind, after all fourteen lookups have
   * succeeded.
   */
  private ActivityPayReloadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountTextView, @NonNull LinearLayout buttonBottomLayout,
      @NonNull PaymentChooserWidget paymentChooserWidget, @NonNull TextView paymentMethodTextView,
      @NonNull ProgressBar progressBar, @NonNull RadioButton reloadAmount0Button,
      @NonNull RadioButton reloadAmount1Button, @NonNull RadioButton reloadAmount2Button,
      @NonNull RadioButton reloadAmount3Button, @NonNull RadioGroup reloadAmountGroup,
      @NonNull RadioButton reloadAmountOtherButton, @NonNull TextView reloadAmountTextView,
      @NonNull Button reloadButton, @NonNull TextView secureTransactionTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.buttonBottomLayout = buttonBottomLayout;
    this.paymentChooserWidget = paymentChooserWidget;
    this.paymentMethodTextView = paymentMethodTextView;
    this.progressBar = progressBar;
    this.reloadAmount0Button = reloadAmount0Button;
    this.reloadAmount1Button = reloadAmount1Button;
    this.reloadAmount2Button = reloadAmount2Button;
    this.reloadAmount3Button = reloadAmount3Button;
    this.reloadAmountGroup = reloadAmountGroup;
    this.reloadAmountOtherButton = reloadAmountOtherButton;
    this.reloadAmountTextView = reloadAmountTextView;
    this.reloadButton = reloadButton;
    this.secureTransactionTextView = secureTransactionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The parent only shapes layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.activity_pay_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayReloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout;
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so a failure message shows
      // payment_chooser_widget, not the field name.
      id = R.id.payment_chooser_widget;
      PaymentChooserWidget paymentChooserWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentChooserWidget == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadAmount0Button;
      RadioButton reloadAmount0Button = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount0Button == null) {
        break missingId;
      }

      id = R.id.reloadAmount1Button;
      RadioButton reloadAmount1Button = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount1Button == null) {
        break missingId;
      }

      id = R.id.reloadAmount2Button;
      RadioButton reloadAmount2Button = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount2Button == null) {
        break missingId;
      }

      id = R.id.reloadAmount3Button;
      RadioButton reloadAmount3Button = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount3Button == null) {
        break missingId;
      }

      id = R.id.reloadAmountGroup;
      RadioGroup reloadAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountGroup == null) {
        break missingId;
      }

      id = R.id.reloadAmountOtherButton;
      RadioButton reloadAmountOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountOtherButton == null) {
        break missingId;
      }

      id = R.id.reloadAmountTextView;
      TextView reloadAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountTextView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.secureTransactionTextView;
      TextView secureTransactionTextView = ViewBindings.findChildViewById(rootView, id);
      if (secureTransactionTextView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a RelativeLayout,
      // even after every child was found.
      return new ActivityPayReloadBinding((RelativeLayout) rootView, amountTextView,
          buttonBottomLayout, paymentChooserWidget, paymentMethodTextView, progressBar,
          reloadAmount0Button, reloadAmount1Button, reloadAmount2Button, reloadAmount3Button,
          reloadAmountGroup, reloadAmountOtherButton, reloadAmountTextView, reloadButton,
          secureTransactionTextView);
    }
    // If only secureTransactionTextView is missing, the thirteen earlier lookups succeed and that
    // id is reported. If progressBar is missing as well, progressBar is reported instead because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
