/*
 * Binds the home screen layout, whose root view is itself the drawer. inflate builds the layout
 * and hands its root to bind, which takes the drawer by cast, looks up seven required children in
 * order, and returns a binding or throws, naming the first missing id. The binding only holds
 * references and adds no behaviour of its own.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.activity_home, whose root is itself the DrawerLayout. The three widget
 * containers host the loyalty, status and messages fragments named in the layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; it is kept separately because getRoot must return the root,
   * while drawerLayout is the public field for the drawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout homeContentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FragmentContainerView messagesWidget;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final ImageButton payImageButton;

  @NonNull
  public final FragmentContainerView starsWidget;

  @NonNull
  public final FragmentContainerView tierWidget;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout homeContentContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull FragmentContainerView messagesWidget,
      @NonNull FragmentContainerView navigationDrawer, @NonNull ImageButton payImageButton,
      @NonNull FragmentContainerView starsWidget, @NonNull FragmentContainerView tierWidget) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homeContentContainer = homeContentContainer;
    this.loadingIndicator = loadingIndicator;
    this.messagesWidget = messagesWidget;
    this.navigationDrawer = navigationDrawer;
    this.payImageButton = payImageButton;
    this.starsWidget = starsWidget;
    this.tierWidget = tierWidget;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the DrawerLayout itself, which bind's cast needs;
    // attaching afterwards by addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast rather than lookup because findChildViewById searches only the root's
      // children, never the root itself; a root that is not a DrawerLayout throws
      // ClassCastException here, before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeContentContainer;
      RelativeLayout homeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContentContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messagesWidget;
      FragmentContainerView messagesWidget = ViewBindings.findChildViewById(rootView, id);
      if (messagesWidget == null) {
        break missingId;
      }

      // The layout id is navigation_drawer while the field is navigationDrawer, so renaming the id
      // in the layout means changing this constant, and the error message shows the underscored
      // name.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.payImageButton;
      ImageButton payImageButton = ViewBindings.findChildViewById(rootView, id);
      if (payImageButton == null) {
        break missingId;
      }

      id = R.id.starsWidget;
      FragmentContainerView starsWidget = ViewBindings.findChildViewById(rootView, id);
      if (starsWidget == null) {
        break missingId;
      }

      id = R.id.tierWidget;
      FragmentContainerView tierWidget = ViewBindings.findChildViewById(rootView, id);
      if (tierWidget == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawerLayout; the remaining
      // arguments must follow the constructor's parameter order.
      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, homeContentContainer,
          loadingIndicator, messagesWidget, navigationDrawer, payImageButton, starsWidget,
          tierWidget);
    }
    // If rootView is not a ViewGroup, every lookup returns null, so the reported id is
    // homeContentContainer, the first one looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
