/*
 * Holds the question dialog's views: inflate builds R.layout.dialog_question, and bind resolves
 * five required children (the message text, the ok and cancel buttons, and their bottom layout and
 * divider) into public final fields. If any one is absent, bind throws, naming the first one
 * missing.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.dialog_question, a yes/no question with its two buttons.
 */
public final class DialogQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so dialog_question must have one
   * as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind supplies the five views only after each has been checked for null.
   */
  private DialogQuestionBinding(@NonNull LinearLayout rootView, @NonNull View buttonBottomDivider,
      @NonNull LinearLayout buttonBottomLayout, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root; the caller is responsible for attaching it and giving it layout
   * parameters.
   */
  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the dialog root, which is what bind casts, instead of parent.
    View root = inflater.inflate(R.layout.dialog_question, parent, false);
    // A null parent combined with attachToParent true fails at addView, so callers must pass a
    // parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field-name order, starting with buttonBottomDivider. If both cancelButton
    // and textView were missing, the exception would name cancelButton.
    missingId: {
      id = R.id.buttonBottomDivider;
      View buttonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout;
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      // Every lookup has succeeded; the root still has to be a LinearLayout for this cast to pass.
      return new DialogQuestionBinding((LinearLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, okButton, textView);
    }
    // The message uses the id's package:type/entry name, so it points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
