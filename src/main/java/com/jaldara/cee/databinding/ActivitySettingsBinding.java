/*
 * Binds the activity_settings layout, whose root is a DrawerLayout, to one typed field per view
 * the settings screen uses. The inflate overloads build the tree and pass its root to bind, or a
 * caller can pass an existing root to bind directly. bind looks up each child by resource ID in a
 * fixed order and stops at the first one it cannot find. It then throws an exception carrying that
 * view's resource name, so an instance exists only when every field has been filled with a
 * non-null view. Every listed view is required; none of the lookups treats an absent view as
 * optional.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The same object as drawerLayout: both come from casting the root passed to bind, and getRoot
   * returns this one.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The fields declared as plain View accept any view type under their ID. A wrong type cannot
   * fail for these, unlike the typed fields below.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final LinearLayout buttonBottomLayoutLogged;

  @NonNull
  public final TextView cardViewsLink;

  @NonNull
  public final View cardViewsLinkDivider;

  @NonNull
  public final LinearLayout communicationLanguageSwitch;

  /**
   * Two separate radio buttons found by their own IDs. bind only checks that both exist and does
   * not tie them together.
   */
  @NonNull
  public final RadioButton communicationLanguageSwitch0;

  @NonNull
  public final RadioButton communicationLanguageSwitch1;

  @NonNull
  public final View communicationLanguageSwitchDivider;

  @NonNull
  public final TextView communicationLanguageTextView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView faqLink;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final RadioButton locationSwitchOff;

  @NonNull
  public final RadioButton locationSwitchOn;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView manageCookiesLink;

  /**
   * Bound from the resource named navigation_drawer. It is the one field whose ID spelling differs
   * from its field name.
   */
  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final RadioButton notificationSwitchOff;

  @NonNull
  public final RadioButton notificationSwitchOn;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final RelativeLayout settingsContentContainer;

  @NonNull
  public final LinearLayout shakeToPaySwitch;

  @NonNull
  public final View shakeToPaySwitchDivider;

  @NonNull
  public final RadioButton shakeToPaySwitchOff;

  @NonNull
  public final RadioButton shakeToPaySwitchOn;

  @NonNull
  public final TextView shakeToPayTextView;

  /**
   * Sign-in, sign-up and logout buttons are all required together, so the layout must contain each
   * of them whatever state the screen later shows.
   */
  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView userEditAccountLink;

  @NonNull
  public final View userEditAccountLinkDivider;

  @NonNull
  public final TextView versionTextView;

  /**
   * The constructor is private, so bind is the only way to create an instance, and its checks
   * guarantee that no argument is null.
   */
  private ActivitySettingsBinding(@NonNull DrawerLayout rootView, @NonNull View buttonBottomDivider,
      @NonNull LinearLayout buttonBottomLayout, @NonNull LinearLayout buttonBottomLayoutLogged,
      @NonNull TextView cardViewsLink, @NonNull View cardViewsLinkDivider,
      @NonNull LinearLayout communicationLanguageSwitch,
      @NonNull RadioButton communicationLanguageSwitch0,
      @NonNull RadioButton communicationLanguageSwitch1,
      @NonNull View communicationLanguageSwitchDivider,
      @NonNull TextView communicationLanguageTextView, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView faqLink, @NonNull TextView helpLink,
      @NonNull RadioButton locationSwitchOff, @NonNull RadioButton locationSwitchOn,
      @NonNull TextView locationTextView, @NonNull Button logoutButton,
      @NonNull TextView manageCookiesLink, @NonNull FragmentContainerView navigationDrawer,
      @NonNull RadioButton notificationSwitchOff, @NonNull RadioButton notificationSwitchOn,
      @NonNull TextView notificationTextView, @NonNull TextView privacyPolicyLink,
      @NonNull RelativeLayout settingsContentContainer,
      @NonNull LinearLayout shakeToPaySwitch, @NonNull View shakeToPaySwitchDivider,
      @NonNull RadioButton shakeToPaySwitchOff, @NonNull RadioButton shakeToPaySwitchOn,
      @NonNull TextView shakeToPayTextView, @NonNull Button signInButton,
      @NonNull Button signUpButton, @NonNull TextView termsLink,
      @NonNull TextView userEditAccountLink, @NonNull View userEditAccountLinkDivider,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.buttonBottomLayoutLogged = buttonBottomLayoutLogged;
    this.cardViewsLink = cardViewsLink;
    this.cardViewsLinkDivider = cardViewsLinkDivider;
    this.communicationLanguageSwitch = communicationLanguageSwitch;
    this.communicationLanguageSwitch0 = communicationLanguageSwitch0;
    this.communicationLanguageSwitch1 = communicationLanguageSwitch1;
    this.communicationLanguageSwitchDivider = communicationLanguageSwitchDivider;
    this.communicationLanguageTextView = communicationLanguageTextView;
    this.drawerLayout = drawerLayout;
    this.faqLink = faqLink;
    this.helpLink = helpLink;
    this.locationSwitchOff = locationSwitchOff;
    this.locationSwitchOn = locationSwitchOn;
    this.locationTextView = locationTextView;
    this.logoutButton = logoutButton;
    this.manageCookiesLink = manageCookiesLink;
    this.navigationDrawer = navigationDrawer;
    this.notificationSwitchOff = notificationSwitchOff;
    this.notificationSwitchOn = notificationSwitchOn;
    this.notificationTextView = notificationTextView;
    this.privacyPolicyLink = privacyPolicyLink;
    this.settingsContentContainer = settingsContentContainer;
    this.shakeToPaySwitch = shakeToPaySwitch;
    this.shakeToPaySwitchDivider = shakeToPaySwitchDivider;
    this.shakeToPaySwitchOff = shakeToPaySwitchOff;
    this.shakeToPaySwitchOn = shakeToPaySwitchOn;
    this.shakeToPayTextView = shakeToPayTextView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.termsLink = termsLink;
    this.userEditAccountLink = userEditAccountLink;
    this.userEditAccountLinkDivider = userEditAccountLinkDivider;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the parent only supplies layout parameters; the root is
    // added by hand afterwards. Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block it still
    // holds the ID that was not found. The code after the block turns it into the exception
    // message.
    missingId: {
      id = R.id.buttonBottomDivider;
      View buttonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout;
      // The lookup is generic, so assigning it to a LinearLayout inserts a cast. A view of another
      // type under this ID throws ClassCastException here instead of reaching the missing-view
      // path.
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayoutLogged;
      LinearLayout buttonBottomLayoutLogged = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayoutLogged == null) {
        break missingId;
      }

      id = R.id.cardViewsLink;
      TextView cardViewsLink = ViewBindings.findChildViewById(rootView, id);
      if (cardViewsLink == null) {
        break missingId;
      }

      id = R.id.cardViewsLinkDivider;
      View cardViewsLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardViewsLinkDivider == null) {
        break missingId;
      }

      id = R.id.communicationLanguageSwitch;
      // Each check breaks out at once, so if both this view and one further down are missing, only
      // this one is named in the exception.
      LinearLayout communicationLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (communicationLanguageSwitch == null) {
        break missingId;
      }

      id = R.id.communicationLanguageSwitch0;
      RadioButton communicationLanguageSwitch0 = ViewBindings.findChildViewById(rootView, id);
      if (communicationLanguageSwitch0 == null) {
        break missingId;
      }

      id = R.id.communicationLanguageSwitch1;
      RadioButton communicationLanguageSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (communicationLanguageSwitch1 == null) {
        break missingId;
      }

      id = R.id.communicationLanguageSwitchDivider;
      View communicationLanguageSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (communicationLanguageSwitchDivider == null) {
        break missingId;
      }

      id = R.id.communicationLanguageTextView;
      TextView communicationLanguageTextView = ViewBindings.findChildViewById(rootView, id);
      if (communicationLanguageTextView == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A missing view among those above is reported
      // before a non-DrawerLayout root is noticed, while a bad root type is reported before any
      // missing view below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.faqLink;
      TextView faqLink = ViewBindings.findChildViewById(rootView, id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.helpLink;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.locationSwitchOff;
      RadioButton locationSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitchOff == null) {
        break missingId;
      }

      id = R.id.locationSwitchOn;
      RadioButton locationSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitchOn == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.manageCookiesLink;
      TextView manageCookiesLink = ViewBindings.findChildViewById(rootView, id);
      if (manageCookiesLink == null) {
        break missingId;
      }

      // navigation_drawer is looked up as a child of the root, so a drawer fragment container
      // sitting directly at the root would not satisfy it.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.notificationSwitchOff;
      RadioButton notificationSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchOff == null) {
        break missingId;
      }

      id = R.id.notificationSwitchOn;
      RadioButton notificationSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchOn == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      TextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLink;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.settingsContentContainer;
      // The content container is typed as RelativeLayout; changing its type in the layout means
      // changing this field and the constructor parameter together.
      RelativeLayout settingsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentContainer == null) {
        break missingId;
      }

      id = R.id.shakeToPaySwitch;
      LinearLayout shakeToPaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeToPaySwitch == null) {
        break missingId;
      }

      id = R.id.shakeToPaySwitchDivider;
      View shakeToPaySwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (shakeToPaySwitchDivider == null) {
        break missingId;
      }

      id = R.id.shakeToPaySwitchOff;
      RadioButton shakeToPaySwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (shakeToPaySwitchOff == null) {
        break missingId;
      }

      id = R.id.shakeToPaySwitchOn;
      RadioButton shakeToPaySwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (shakeToPaySwitchOn == null) {
        break missingId;
      }

      id = R.id.shakeToPayTextView;
      TextView shakeToPayTextView = ViewBindings.findChildViewById(rootView, id);
      if (shakeToPayTextView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.termsLink;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.userEditAccountLink;
      TextView userEditAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (userEditAccountLink == null) {
        break missingId;
      }

      id = R.id.userEditAccountLinkDivider;
      View userEditAccountLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (userEditAccountLinkDivider == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every required view has been found and
      // construction cannot fail for a missing view.
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the earlier cast result goes to
      // drawerLayout, so both fields end up pointing at the same view.
      return new ActivitySettingsBinding((DrawerLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, buttonBottomLayoutLogged, cardViewsLink, cardViewsLinkDivider,
          communicationLanguageSwitch, communicationLanguageSwitch0, communicationLanguageSwitch1,
          communicationLanguageSwitchDivider, communicationLanguageTextView, drawerLayout, faqLink,
          helpLink, locationSwitchOff, locationSwitchOn, locationTextView, logoutButton,
          manageCookiesLink, navigationDrawer, notificationSwitchOff, notificationSwitchOn,
          notificationTextView, privacyPolicyLink, settingsContentContainer, shakeToPaySwitch,
          shakeToPaySwitchDivider, shakeToPaySwitchOff, shakeToPaySwitchOn, shakeToPayTextView,
          signInButton, signUpButton, termsLink, userEditAccountLink, userEditAccountLinkDivider,
          versionTextView);
    }
    // Reached only through a break. getResourceName converts the numeric ID into a name of the
    // form package:id/versionTextView, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
