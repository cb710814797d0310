/*
 * Binds the forgot-password layout: a RelativeLayout root with an email SbxTextInputLayout, OK and
 * cancel buttons, two text views, a divider View and two LinearLayout containers. inflate creates
 * the tree and passes it to bind. bind finds the eight children in order and hands them, with the
 * root, to the private constructor. Compared with the change-password binding, this one has a
 * single bottom button layout and no forgot-password button.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.SbxTextInputLayout;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final SbxTextInputLayout emailEditText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking that each of the eight views is non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull SbxTextInputLayout emailEditText,
      @NonNull LinearLayout formLayout, @NonNull Button okButton, @NonNull TextView textView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.emailEditText = emailEditText;
    this.formLayout = formLayout;
    this.okButton = okButton;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot apply container layout params to the root. The
    // three-argument form supplies them when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root that bind
    // expects. The caller's attachToParent is honoured by addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break from any check skips the return and falls to the error path, with id left on the
    // failing lookup.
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

      id = R.id.emailEditText;
      // The declared local type drives the cast inside findChildViewById, so a view with this id
      // of another type throws ClassCastException instead of reaching the null check.
      SbxTextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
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

      // Casting to RelativeLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, emailEditText, formLayout, okButton, textView, title);
    }
    // If emailEditText is missing, the message ends with that id's package:type/entry name as
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
