/*
 * Wraps the view tree inflated from R.layout.activity_slide, whose root must be a DrawerLayout,
 * and exposes ten of its views as final public fields. Both inflate overloads build the tree and
 * pass it to bind. bind looks up nine children by id in a fixed order and calls the private
 * constructor only when all of them exist, so a caller gets a complete binding or an exception.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * This class holds a reference to views of a user interface within a layout file using View Binding.
 * It provides references to views that you can reference from your code, eliminating the need to call 
 * {@link android.app.Activity#findViewById} or {@link View#findViewById} to initialize the views.
 */
public final class ActivitySlideBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts the one root view for both; getRoot returns
   * this field to satisfy ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backgroundPhoto;

  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  /**
   * Not found by id like the other fields: bind takes it from the root view itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final RelativeLayout slideContentContainer;

  @NonNull
  public final TextView slideText;

  @NonNull
  public final TextView slideTitle;

  /**
   * Private, so instances come only from bind after every view was found; the arguments are stored
   * without further checks.
   */
  private ActivitySlideBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView backgroundPhoto, @NonNull View buttonBottomDivider,
      @NonNull LinearLayout buttonBottomLayout,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView navigationDrawer, @NonNull Button signInButton,
      @NonNull Button signUpButton, @NonNull RelativeLayout slideContentContainer,
      @NonNull TextView slideText, @NonNull TextView slideTitle) {
    this.rootView = rootView;
    this.backgroundPhoto = backgroundPhoto;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.drawerLayout = drawerLayout;
    this.navigationDrawer = navigationDrawer;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.slideContentContainer = slideContentContainer;
    this.slideText = slideText;
    this.slideTitle = slideTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout parameters,
    // so the value returned is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_slide, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step sets id before searching, so after any break id already names the absent view;
    // when several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.background_photo;
      // findChildViewById returns null when no child has this id; its result is cast to the
      // declared type, so a view of another type fails with ClassCastException rather than the
      // message below.
      ImageView backgroundPhoto = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPhoto == null) {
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

      // The root is cast only after three lookups succeed, so a root that is not a DrawerLayout
      // raises ClassCastException only once those three views were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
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

      id = R.id.slideContentContainer;
      RelativeLayout slideContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContentContainer == null) {
        break missingId;
      }

      id = R.id.slideText;
      TextView slideText = ViewBindings.findChildViewById(rootView, id);
      if (slideText == null) {
        break missingId;
      }

      id = R.id.slideTitle;
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      return new ActivitySlideBinding((DrawerLayout) rootView,
          backgroundPhoto, buttonBottomDivider, buttonBottomLayout, drawerLayout, navigationDrawer,
          signInButton, signUpButton, slideContentContainer, slideText, slideTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, e.g. one ending in id/signInButton when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
