/*
 * Wraps the login screen's views: inflate builds R.layout.activity_login and passes the root to
 * bind, which resolves sixteen required children by id into public final fields. The email and
 * password inputs are held as SbxTextInputLayout, and the region radio buttons, group and texts
 * sit beside regionSelect as separate fields. Every lookup starts from the layout root, so none of
 * these fields depends on regionSelect being bound first. bind either returns a complete binding
 * or throws, naming the first id it could not find.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.SbxTextInputLayout;

/**
 * Binding for R.layout.activity_login. regionSelect is a plain LinearLayout holding the views of
 * R.layout.region_select, so RegionSelectBinding.bind(regionSelect) finds them.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so the top element of
   * activity_login must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionLoginForgotText1;

  @NonNull
  public final TextView actionLoginForgotText2;

  /**
   * Declared as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * Declared as SbxTextInputLayout, so the view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SbxTextInputLayout emailEditText;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SbxTextInputLayout passwordEditText;

  /**
   * Found by id from the layout root like every other field, so this id must be unique in the
   * layout for the field to point at the intended button.
   */
  @NonNull
  public final RadioButton region0Button;

  @NonNull
  public final RadioButton region1Button;

  @NonNull
  public final RadioGroup regionGroup;

  /**
   * Only the container itself is held here; the region views are resolved by their own ids,
   * independently of this field.
   */
  @NonNull
  public final LinearLayout regionSelect;

  @NonNull
  public final TextView regionTextView;

  @NonNull
  public final TextView regionTextViewValidate;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once all sixteen lookups have returned non-null views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionLoginForgotText1, @NonNull TextView actionLoginForgotText2,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull SbxTextInputLayout emailEditText,
      @NonNull TextView forgotPasswordLink, @NonNull Button okButton,
      @NonNull SbxTextInputLayout passwordEditText, @NonNull RadioButton region0Button,
      @NonNull RadioButton region1Button, @NonNull RadioGroup regionGroup,
      @NonNull LinearLayout regionSelect, @NonNull TextView regionTextView,
      @NonNull TextView regionTextViewValidate, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLoginForgotText1 = actionLoginForgotText1;
    this.actionLoginForgotText2 = actionLoginForgotText2;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.emailEditText = emailEditText;
    this.forgotPasswordLink = forgotPasswordLink;
    this.okButton = okButton;
    this.passwordEditText = passwordEditText;
    this.region0Button = region0Button;
    this.region1Button = region1Button;
    this.regionGroup = regionGroup;
    this.regionSelect = regionSelect;
    this.regionTextView = regionTextView;
    this.regionTextViewValidate = regionTextViewValidate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller gets a detached root whose layout_* attributes were not
   * applied from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, which bind casts to RelativeLayout; passing
    // true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups are ordered alphabetically by field name, and the first null breaks out with id
    // still set. For example, if both okButton and title were absent, the message would name
    // okButton, and title would never be looked up.
    missingId: {
      id = R.id.actionLoginForgotText1;
      TextView actionLoginForgotText1 = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginForgotText1 == null) {
        break missingId;
      }

      id = R.id.actionLoginForgotText2;
      TextView actionLoginForgotText2 = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginForgotText2 == null) {
        break missingId;
      }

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
      // The result is cast to SbxTextInputLayout on assignment; a plain EditText under this id
      // would throw ClassCastException here.
      SbxTextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordLink;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      SbxTextInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.region0Button;
      RadioButton region0Button = ViewBindings.findChildViewById(rootView, id);
      if (region0Button == null) {
        break missingId;
      }

      id = R.id.region1Button;
      RadioButton region1Button = ViewBindings.findChildViewById(rootView, id);
      if (region1Button == null) {
        break missingId;
      }

      id = R.id.regionGroup;
      RadioGroup regionGroup = ViewBindings.findChildViewById(rootView, id);
      if (regionGroup == null) {
        break missingId;
      }

      id = R.id.regionSelect;
      LinearLayout regionSelect = ViewBindings.findChildViewById(rootView, id);
      if (regionSelect == null) {
        break missingId;
      }

      id = R.id.regionTextView;
      TextView regionTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionTextView == null) {
        break missingId;
      }

      id = R.id.regionTextViewValidate;
      TextView regionTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (regionTextViewValidate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All sixteen views are known to be non-null at this point; only the root cast to
      // RelativeLayout can still fail.
      return new ActivityLoginBinding((RelativeLayout) rootView, actionLoginForgotText1,
          actionLoginForgotText2, buttonBottomDivider, buttonBottomLayout, cancelButton,
          emailEditText, forgotPasswordLink, okButton, passwordEditText, region0Button,
          region1Button, regionGroup, regionSelect, regionTextView, regionTextViewValidate, title);
    }
    // Turns the stored id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
