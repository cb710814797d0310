/*
 * Binds the registration screen's inflated layout to typed fields, so callers reach each view
 * without their own findViewById calls. Both inflate methods build the tree from
 * R.layout.activity_register_new and hand it to bind. bind looks up each required child id in a
 * fixed order and stops at the first one absent, throwing with that id's resource name. When every
 * lookup succeeds, bind passes the views to the private constructor, which stores them in final
 * fields. The root must be a DrawerLayout, because bind casts it, and the binding keeps no other
 * state and does no later lookups.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxWebView;

public final class ActivityRegisterNewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind sets it by casting the view it was
   * given, so it is the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView birthDateTitle;

  @NonNull
  public final SbxTextInputLayout birthDaySpinner;

  @NonNull
  public final SbxTextInputLayout birthMonthSpinner;

  /**
   * Typed as plain View, so bind only checks that the id exists and accepts any view class in that
   * spot.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final SbxTextInputLayout cardNoEditText;

  @NonNull
  public final TextView cardTypeContent;

  @NonNull
  public final RadioButton cardTypeDigitalRadio;

  @NonNull
  public final RadioGroup cardTypeGroup;

  @NonNull
  public final RadioButton cardTypeStandardRadio;

  @NonNull
  public final TextView cardTypeTextViewValidate;

  @NonNull
  public final TextView cardTypeTitle;

  @NonNull
  public final SbxTextInputLayout cvvEditText;

  /**
   * Not found by id: bind fills this from the root view itself, so it and rootView refer to one
   * DrawerLayout, and this name exposes it publicly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SbxTextInputLayout emailEditText;

  @NonNull
  public final SbxTextInputLayout firstNameEditText;

  @NonNull
  public final SbxWebView infoWebView;

  @NonNull
  public final SbxTextInputLayout lastNameEditText;

  @NonNull
  public final SbxWebView marketingAgreementMoreWebView;

  @NonNull
  public final RadioButton marketingAgreementSwitchOff;

  @NonNull
  public final RadioButton marketingAgreementSwitchOn;

  @NonNull
  public final TextView marketingAgreementTextViewValidate;

  @NonNull
  public final SbxWebView marketingAgreementWebView;

  @NonNull
  public final RadioGroup marketingAgreementWebViewRadioGroup;

  /**
   * Found through R.id.navigation_drawer, so a missing drawer is reported under navigation_drawer
   * in the exception text, not under this field's name.
   */
  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SbxTextInputLayout passwordEditText;

  @NonNull
  public final SbxTextInputLayout postalCodeEditText;

  @NonNull
  public final ConstraintLayout registerContentContainer;

  @NonNull
  public final SbxTextInputLayout repeatPasswordEditText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton termsAndConditionsSwitchOff;

  @NonNull
  public final RadioButton termsAndConditionsSwitchOn;

  @NonNull
  public final TextView termsAndConditionsTextViewValidate;

  @NonNull
  public final SbxWebView termsAndConditionsWebView;

  @NonNull
  public final RadioGroup termsAndConditionsWebViewRadioGroup;

  /**
   * Private, so a binding is only made through bind, which passes views it has already checked for
   * null; the constructor only stores each reference and checks nothing itself.
   */
  private ActivityRegisterNewBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView birthDateTitle, @NonNull SbxTextInputLayout birthDaySpinner,
      @NonNull SbxTextInputLayout birthMonthSpinner, @NonNull View buttonBottomDivider,
      @NonNull LinearLayout buttonBottomLayout, @NonNull Button cancelButton,
      @NonNull SbxTextInputLayout cardNoEditText, @NonNull TextView cardTypeContent,
      @NonNull RadioButton cardTypeDigitalRadio, @NonNull RadioGroup cardTypeGroup,
      @NonNull RadioButton cardTypeStandardRadio, @NonNull TextView cardTypeTextViewValidate,
      @NonNull TextView cardTypeTitle, @NonNull SbxTextInputLayout cvvEditText,
      @NonNull DrawerLayout drawerLayout, @NonNull SbxTextInputLayout emailEditText,
      @NonNull SbxTextInputLayout firstNameEditText, @NonNull SbxWebView infoWebView,
      @NonNull SbxTextInputLayout lastNameEditText,
      @NonNull SbxWebView marketingAgreementMoreWebView,
      @NonNull RadioButton marketingAgreementSwitchOff,
      @NonNull RadioButton marketingAgreementSwitchOn,
      @NonNull TextView marketingAgreementTextViewValidate,
      @NonNull SbxWebView marketingAgreementWebView,
      @NonNull RadioGroup marketingAgreementWebViewRadioGroup,
      @NonNull FragmentContainerView navigationDrawer, @NonNull Button okButton,
      @NonNull SbxTextInputLayout passwordEditText, @NonNull SbxTextInputLayout postalCodeEditText,
      @NonNull ConstraintLayout registerContentContainer,
      @NonNull SbxTextInputLayout repeatPasswordEditText, @NonNull ScrollView scrollView,
      @NonNull RadioButton termsAndConditionsSwitchOff,
      @NonNull RadioButton termsAndConditionsSwitchOn,
      @NonNull TextView termsAndConditionsTextViewValidate,
      @NonNull SbxWebView termsAndConditionsWebView,
      @NonNull RadioGroup termsAndConditionsWebViewRadioGroup) {
    this.rootView = rootView;
    this.birthDateTitle = birthDateTitle;
    this.birthDaySpinner = birthDaySpinner;
    this.birthMonthSpinner = birthMonthSpinner;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.cardNoEditText = cardNoEditText;
    this.cardTypeContent = cardTypeContent;
    this.cardTypeDigitalRadio = cardTypeDigitalRadio;
    this.cardTypeGroup = cardTypeGroup;
    this.cardTypeStandardRadio = cardTypeStandardRadio;
    this.cardTypeTextViewValidate = cardTypeTextViewValidate;
    this.cardTypeTitle = cardTypeTitle;
    this.cvvEditText = cvvEditText;
    this.drawerLayout = drawerLayout;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.infoWebView = infoWebView;
    this.lastNameEditText = lastNameEditText;
    this.marketingAgreementMoreWebView = marketingAgreementMoreWebView;
    this.marketingAgreementSwitchOff = marketingAgreementSwitchOff;
    this.marketingAgreementSwitchOn = marketingAgreementSwitchOn;
    this.marketingAgreementTextViewValidate = marketingAgreementTextViewValidate;
    this.marketingAgreementWebView = marketingAgreementWebView;
    this.marketingAgreementWebViewRadioGroup = marketingAgreementWebViewRadioGroup;
    this.navigationDrawer = navigationDrawer;
    this.okButton = okButton;
    this.passwordEditText = passwordEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.registerContentContainer = registerContentContainer;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.scrollView = scrollView;
    this.termsAndConditionsSwitchOff = termsAndConditionsSwitchOff;
    this.termsAndConditionsSwitchOn = termsAndConditionsSwitchOn;
    this.termsAndConditionsTextViewValidate = termsAndConditionsTextViewValidate;
    this.termsAndConditionsWebView = termsAndConditionsWebView;
    this.termsAndConditionsWebViewRadioGroup = termsAndConditionsWebViewRadioGroup;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower DrawerLayout return type, so callers get the
   * drawer root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching; the root stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or the addView call throws
   * NullPointerException; with attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, and leaves the adding itself to the next step.
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    // Attaching happens here, before bind runs, so the returned binding holds a tree already
    // placed in parent; bind itself does not depend on this step.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout makes bind throw, so a layout change that drops or
    // renames a required id fails here, at inflate time.
    return bind(root);
  }

  /**
   * Works on any inflated view, not only one from inflate. rootView must be a DrawerLayout whose
   * descendants include every required id; otherwise the cast throws ClassCastException or a
   * missing id throws NullPointerException.
   */
  @NonNull
  public static ActivityRegisterNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each search, so after a break it
    // still names the view that was not found.
    int id;
    // Labeled block: every break jumps past the return to the error path, so the only way out with
    // a result is the constructor call at the end of the block.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when the id is absent. Lookups run in this fixed order and stop at the first null: if
      // both cancelButton and okButton were absent, only cancelButton would be reported, because
      // it is searched first.
      id = R.id.birthDateTitle;
      TextView birthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTitle == null) {
        break missingId;
      }

      id = R.id.birthDaySpinner;
      SbxTextInputLayout birthDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (birthDaySpinner == null) {
        break missingId;
      }

      id = R.id.birthMonthSpinner;
      SbxTextInputLayout birthMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (birthMonthSpinner == null) {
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

      id = R.id.cardNoEditText;
      SbxTextInputLayout cardNoEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEditText == null) {
        break missingId;
      }

      id = R.id.cardTypeContent;
      TextView cardTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeContent == null) {
        break missingId;
      }

      id = R.id.cardTypeDigitalRadio;
      RadioButton cardTypeDigitalRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeDigitalRadio == null) {
        break missingId;
      }

      id = R.id.cardTypeGroup;
      RadioGroup cardTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeGroup == null) {
        break missingId;
      }

      id = R.id.cardTypeStandardRadio;
      RadioButton cardTypeStandardRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeStandardRadio == null) {
        break missingId;
      }

      id = R.id.cardTypeTextViewValidate;
      TextView cardTypeTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTextViewValidate == null) {
        break missingId;
      }

      id = R.id.cardTypeTitle;
      TextView cardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTitle == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      SbxTextInputLayout cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      // The root doubles as drawerLayout, so no id lookup or null check is needed. The cast throws
      // ClassCastException if rootView is another view type, before the remaining ids are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emailEditText;
      SbxTextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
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

      id = R.id.marketingAgreementWebViewRadioGroup;
      RadioGroup marketingAgreementWebViewRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreementWebViewRadioGroup == null) {
        break missingId;
      }

      // The drawer content is a FragmentContainerView; bind only checks that it exists and does
      // not touch any fragment it may host.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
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

      id = R.id.postalCodeEditText;
      SbxTextInputLayout postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.registerContentContainer;
      ConstraintLayout registerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContentContainer == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEditText;
      SbxTextInputLayout repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsSwitchOff;
      RadioButton termsAndConditionsSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsSwitchOff == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsSwitchOn;
      RadioButton termsAndConditionsSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsSwitchOn == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextViewValidate;
      TextView termsAndConditionsTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextViewValidate == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsWebView;
      SbxWebView termsAndConditionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsWebView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsWebViewRadioGroup;
      RadioGroup termsAndConditionsWebViewRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsWebViewRadioGroup == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the first
      // argument, and drawerLayout, the same object, fills its own slot, so both fields match.
      return new ActivityRegisterNewBinding((DrawerLayout) rootView, birthDateTitle, birthDaySpinner,
          birthMonthSpinner, buttonBottomDivider, buttonBottomLayout, cancelButton, cardNoEditText,
          cardTypeContent, cardTypeDigitalRadio, cardTypeGroup, cardTypeStandardRadio,
          cardTypeTextViewValidate, cardTypeTitle, cvvEditText, drawerLayout, emailEditText,
          firstNameEditText, infoWebView, lastNameEditText, marketingAgreementMoreWebView,
          marketingAgreementSwitchOff, marketingAgreementSwitchOn,
          marketingAgreementTextViewValidate, marketingAgreementWebView,
          marketingAgreementWebViewRadioGroup, navigationDrawer, okButton, passwordEditText,
          postalCodeEditText, registerContentContainer, repeatPasswordEditText, scrollView,
          termsAndConditionsSwitchOff, termsAndConditionsSwitchOn,
          termsAndConditionsTextViewValidate, termsAndConditionsWebView,
          termsAndConditionsWebViewRadioGroup);
    }
    // id still holds the last id tried, and getResourceName turns it into its package:id/name form
    // for the message; for example, the text ends in id/okButton when okButton was the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result contract, so callers see
    // the failure at bind or inflate time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
