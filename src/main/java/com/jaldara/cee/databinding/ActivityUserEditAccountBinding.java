/*
 * Gives typed access to the edit-account screen layout under a RelativeLayout root. That layout
 * holds name and postal-code inputs, marketing-consent radio buttons with their web views and
 * validation text, a delete-account section, OK and cancel buttons, and a scroll view. inflate
 * inflates the layout and passes its root to bind, which looks up all 21 child views by id in a
 * fixed order and throws on the first one missing. Only a fully resolved set reaches the private
 * constructor, so every public field of a returned instance is non-null. The binding holds no
 * other state.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxWebView;

public final class ActivityUserEditAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * A TextView, not a Button, although its name says button; click handling goes through the View
   * API.
   */
  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final TextView deleteAccountInfo;

  @NonNull
  public final TextView deleteAccountList1;

  @NonNull
  public final TextView deleteAccountList2;

  @NonNull
  public final TextView deleteAccountList3;

  @NonNull
  public final TextView deleteAccountTitle;

  /**
   * Typed as the project's SbxTextInputLayout; the layout must declare that class for this id or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SbxTextInputLayout firstNameEditText;

  /**
   * Three fields share the SbxWebView type (infoWebView, marketingAgreementWebView,
   * marketingAgreementMoreWebView), and each is found by its own id.
   */
  @NonNull
  public final SbxWebView infoWebView;

  @NonNull
  public final SbxTextInputLayout lastNameEditText;

  @NonNull
  public final SbxWebView marketingAgreementMoreWebView;

  /**
   * The off and on choices are two separate RadioButton fields, and bind requires both.
   */
  @NonNull
  public final RadioButton marketingAgreementSwitchOff;

  @NonNull
  public final RadioButton marketingAgreementSwitchOn;

  @NonNull
  public final TextView marketingAgreementTextViewValidate;

  @NonNull
  public final SbxWebView marketingAgreementWebView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SbxTextInputLayout postalCodeEditText;

  @NonNull
  public final RelativeLayout requestFocusLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order fixes which view lands in which field; many parameters share the type
   * TextView, so a swapped argument in bind would compile yet put views in the wrong fields.
   */
  private ActivityUserEditAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull TextView deleteAccountButton,
      @NonNull TextView deleteAccountInfo, @NonNull TextView deleteAccountList1,
      @NonNull TextView deleteAccountList2, @NonNull TextView deleteAccountList3,
      @NonNull TextView deleteAccountTitle, @NonNull SbxTextInputLayout firstNameEditText,
      @NonNull SbxWebView infoWebView, @NonNull SbxTextInputLayout lastNameEditText,
      @NonNull SbxWebView marketingAgreementMoreWebView,
      @NonNull RadioButton marketingAgreementSwitchOff,
      @NonNull RadioButton marketingAgreementSwitchOn,
      @NonNull TextView marketingAgreementTextViewValidate,
      @NonNull SbxWebView marketingAgreementWebView, @NonNull Button okButton,
      @NonNull SbxTextInputLayout postalCodeEditText, @NonNull RelativeLayout requestFocusLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountInfo = deleteAccountInfo;
    this.deleteAccountList1 = deleteAccountList1;
    this.deleteAccountList2 = deleteAccountList2;
    this.deleteAccountList3 = deleteAccountList3;
    this.deleteAccountTitle = deleteAccountTitle;
    this.firstNameEditText = firstNameEditText;
    this.infoWebView = infoWebView;
    this.lastNameEditText = lastNameEditText;
    this.marketingAgreementMoreWebView = marketingAgreementMoreWebView;
    this.marketingAgreementSwitchOff = marketingAgreementSwitchOff;
    this.marketingAgreementSwitchOn = marketingAgreementSwitchOn;
    this.marketingAgreementTextViewValidate = marketingAgreementTextViewValidate;
    this.marketingAgreementWebView = marketingAgreementWebView;
    this.okButton = okButton;
    this.postalCodeEditText = postalCodeEditText;
    this.requestFocusLayout = requestFocusLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false and attachment happens in the next step, so parent can supply
    // layout params either way; attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_user_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditAccountBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Each of the 21 lookups below sets id first and then breaks out on null, so the throw at
      // the end reports whichever view failed first in this order.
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

      // The delete-account ids are written with underscores while their fields are camel case, so
      // search the layout for the underscored ids, not the field names.
      id = R.id.delete_account_button;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_info;
      TextView deleteAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfo == null) {
        break missingId;
      }

      id = R.id.delete_account_list_1;
      TextView deleteAccountList1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountList1 == null) {
        break missingId;
      }

      id = R.id.delete_account_list_2;
      TextView deleteAccountList2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountList2 == null) {
        break missingId;
      }

      id = R.id.delete_account_list_3;
      TextView deleteAccountList3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountList3 == null) {
        break missingId;
      }

      id = R.id.delete_account_title;
      TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      // findChildViewById returns the type the caller asks for, so a view of another class under
      // this id throws ClassCastException at this assignment, not the missing-view error.
      SbxTextInputLayout firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.infoWebView;
      SbxWebView infoWebView = ViewBindings.findChildViewById(rootView, id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      SbxTextInputLayout lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.marketingAgreementMoreWebView;
      SbxWebView marketingAgreementMoreWebView = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementMoreWebView == null) {
        break missingId;
      }

      // Both radio buttons are required; a layout holding only one of them fails here or at the
      // next lookup.
      id = R.id.marketingAgreementSwitchOff;
      RadioButton marketingAgreementSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementSwitchOff == null) {
        break missingId;
      }

      id = R.id.marketingAgreementSwitchOn;
      RadioButton marketingAgreementSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementSwitchOn == null) {
        break missingId;
      }

      id = R.id.marketingAgreementTextViewValidate;
      TextView marketingAgreementTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementTextViewValidate == null) {
        break missingId;
      }

      id = R.id.marketingAgreementWebView;
      SbxWebView marketingAgreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementWebView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.postalCodeEditText;
      SbxTextInputLayout postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.requestFocusLayout;
      RelativeLayout requestFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestFocusLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, and the arguments
      // follow the constructor's parameter order exactly.
      return new ActivityUserEditAccountBinding((RelativeLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, deleteAccountButton, deleteAccountInfo,
          deleteAccountList1, deleteAccountList2, deleteAccountList3, deleteAccountTitle,
          firstNameEditText, infoWebView, lastNameEditText, marketingAgreementMoreWebView,
          marketingAgreementSwitchOff, marketingAgreementSwitchOn, marketingAgreementTextViewValidate,
          marketingAgreementWebView, okButton, postalCodeEditText, requestFocusLayout, scrollView);
    }
    // For example, if every view up to firstNameEditText is found but infoWebView is absent, id is
    // R.id.infoWebView here and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
