/*
 * Holds the reload-amount dialog's views: inflate builds R.layout.dialog_pay_reload_amount, and
 * bind resolves seven required children into public final fields. These are the amount input, its
 * validation text, the currency label, a text view, the title and the ok and cancel buttons. bind
 * returns only once all seven are found; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.dialog_pay_reload_amount. amountEditText is a plain EditText, which
 * Validate reads as an input.
 */
public final class DialogPayReloadAmountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout by bind, so the dialog layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view under this id must be an EditText or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView amountTextViewValidate;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /**
   * Only bind constructs this, and only with the seven views it has checked.
   */
  private DialogPayReloadAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEditText, @NonNull TextView amountTextViewValidate,
      @NonNull Button cancelButton, @NonNull TextView currencyTextView, @NonNull Button okButton,
      @NonNull TextView textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountTextViewValidate = amountTextViewValidate;
    this.cancelButton = cancelButton;
    this.currencyTextView = currencyTextView;
    this.okButton = okButton;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static DialogPayReloadAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayReloadAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_pay_reload_amount, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayReloadAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field-name order, so the first gap decides the message: with amountEditText
    // missing, the block exits at once, and the other six ids are not looked up.
    missingId: {
      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountTextViewValidate;
      TextView amountTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (amountTextViewValidate == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.currencyTextView;
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root cast is the only step left that can
      // throw.
      return new DialogPayReloadAmountBinding((LinearLayout) rootView, amountEditText,
          amountTextViewValidate, cancelButton, currencyTextView, okButton, textView, title);
    }
    // Reports the missing view by its full resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
