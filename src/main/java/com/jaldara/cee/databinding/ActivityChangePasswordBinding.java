/*
 * Binds the change-password layout: a RelativeLayout root holding three SbxTextInputLayout fields,
 * three buttons, two text views, a plain divider View and three LinearLayout containers. inflate
 * builds the view tree and hands it to bind. bind resolves the twelve required children one by one
 * and passes them, with the root, to the private constructor. The resulting object holds only
 * references into that tree and no other state. A single missing child aborts the whole bind with
 * an exception rather than producing a partial holder.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final LinearLayout buttonBottomLayout2;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final SbxTextInputLayout newPasswordEditText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SbxTextInputLayout oldPasswordEditText;

  @NonNull
  public final SbxTextInputLayout repeatNewPasswordEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of these arguments is null.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull LinearLayout buttonBottomLayout2, @NonNull Button cancelButton,
      @NonNull Button forgotPasswordButton, @NonNull LinearLayout formLayout,
      @NonNull SbxTextInputLayout newPasswordEditText, @NonNull Button okButton,
      @NonNull SbxTextInputLayout oldPasswordEditText,
      @NonNull SbxTextInputLayout repeatNewPasswordEditText, @NonNull TextView textView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.buttonBottomLayout2 = buttonBottomLayout2;
    this.cancelButton = cancelButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.formLayout = formLayout;
    this.newPasswordEditText = newPasswordEditText;
    this.okButton = okButton;
    this.oldPasswordEditText = oldPasswordEditText;
    this.repeatNewPasswordEditText = repeatNewPasswordEditText;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot apply a container's layout params to the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root rather than the
    // parent. The optional attach is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the id that failed. Reaching the return inside the block means all twelve
    // lookups succeeded.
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

      // The resource entry is buttonBottomLayout_2 while the field is buttonBottomLayout2, so
      // searching the layout for the field name will not find it.
      id = R.id.buttonBottomLayout_2;
      LinearLayout buttonBottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout2 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      // findChildViewById casts to the declared local type, so a view with this id that is not an
      // SbxTextInputLayout throws ClassCastException here rather than reaching the null check.
      SbxTextInputLayout newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      SbxTextInputLayout oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeatNewPasswordEditText;
      SbxTextInputLayout repeatNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordEditText == null) {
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

      return new ActivityChangePasswordBinding((RelativeLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, buttonBottomLayout2, cancelButton, forgotPasswordButton, formLayout,
          newPasswordEditText, okButton, oldPasswordEditText, repeatNewPasswordEditText, textView,
          title);
    }
    // Lookups run in a fixed order and stop at the first null, so if both okButton and title are
    // missing, only okButton is reported. getResourceName supplies the package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
