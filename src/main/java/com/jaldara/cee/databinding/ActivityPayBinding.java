/*
 * Binds the activity_pay layout, a DrawerLayout root holding the payment screen. The screen has
 * amount and card texts, a card image fragment container, the navigation drawer container, a dim
 * overlay, and pay, reload, manage, done and refresh controls with their bottom layouts. inflate
 * turns the layout into a view tree and passes its root to bind. bind looks up fifteen child ids
 * in alphabetical field order, stops at the first absent one and throws naming it. Otherwise it
 * builds a binding in which every public field holds a non-null view.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the very same object is also published as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final FrameLayout backgroundDim;

  /**
   * Declared as plain View, so bind checks only that the id exists, not the widget class.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout1;

  @NonNull
  public final LinearLayout buttonBottomLayout2;

  @NonNull
  public final FragmentContainerView cardImageFrameLayout;

  @NonNull
  public final TextView cardInfoTextView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RelativeLayout payContentContainer;

  @NonNull
  public final LinearLayout payLayoutBottom;

  /**
   * An ImageView rather than a Button, so the declared type in bind must match for the lookup's
   * cast to succeed.
   */
  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final Button reloadButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPayBinding(@NonNull DrawerLayout rootView, @NonNull TextView amountTextView,
      @NonNull FrameLayout backgroundDim, @NonNull View buttonBottomDivider,
      @NonNull LinearLayout buttonBottomLayout1, @NonNull LinearLayout buttonBottomLayout2,
      @NonNull FragmentContainerView cardImageFrameLayout, @NonNull TextView cardInfoTextView,
      @NonNull Button doneButton, @NonNull DrawerLayout drawerLayout, @NonNull Button manageButton,
      @NonNull FragmentContainerView navigationDrawer, @NonNull Button payButton,
      @NonNull RelativeLayout payContentContainer, @NonNull LinearLayout payLayoutBottom,
      @NonNull ImageView refreshButton, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.backgroundDim = backgroundDim;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout1 = buttonBottomLayout1;
    this.buttonBottomLayout2 = buttonBottomLayout2;
    this.cardImageFrameLayout = cardImageFrameLayout;
    this.cardInfoTextView = cardInfoTextView;
    this.doneButton = doneButton;
    this.drawerLayout = drawerLayout;
    this.manageButton = manageButton;
    this.navigationDrawer = navigationDrawer;
    this.payButton = payButton;
    this.payContentContainer = payContentContainer;
    this.payLayoutBottom = payLayoutBottom;
    this.refreshButton = refreshButton;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only supplies layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountTextView;
      // A view found under this id but of another class fails the implicit cast in this assignment
      // with ClassCastException, rather than reaching the missing-view error.
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.background_dim;
      FrameLayout backgroundDim = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDim == null) {
        break missingId;
      }

      id = R.id.buttonBottomDivider;
      View buttonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout_1;
      LinearLayout buttonBottomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout1 == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout_2;
      LinearLayout buttonBottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout2 == null) {
        break missingId;
      }

      id = R.id.cardImageFrameLayout;
      FragmentContainerView cardImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.cardInfoTextView;
      TextView cardInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoTextView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The drawer is the root itself, which findChildViewById does not search, so it is cast
      // rather than looked up. Its place in the sequence follows alphabetical field order. A root
      // that is not a DrawerLayout throws ClassCastException here, after the first eight lookups
      // have already run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.manageButton;
      Button manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payContentContainer;
      RelativeLayout payContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (payContentContainer == null) {
        break missingId;
      }

      id = R.id.payLayoutBottom;
      LinearLayout payLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (payLayoutBottom == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same object, so getRoot() returns the drawerLayout
      // field.
      return new ActivityPayBinding((DrawerLayout) rootView, amountTextView, backgroundDim,
          buttonBottomDivider, buttonBottomLayout1, buttonBottomLayout2, cardImageFrameLayout,
          cardInfoTextView, doneButton, drawerLayout, manageButton, navigationDrawer, payButton,
          payContentContainer, payLayoutBottom, refreshButton, reloadButton);
    }
    // If payButton and reloadButton are both absent, the checks stop at payButton, so id is
    // R.id.payButton and only that name appears in the message. The missing reloadButton is
    // reported only on a later bind, once payButton is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
