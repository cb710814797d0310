/*
 * Binds the activity_rewards_cup layout, whose root is a DrawerLayout, to typed fields. The
 * inflate overloads build the view tree and pass its root to bind. You can also pass a root you
 * already have straight to bind. bind only builds an instance once every required child has been
 * found, so each public field is non-null on any object it returns. A missing child raises an
 * exception that names its resource instead.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityRewardsCupBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because bind passes the cast root for both; getRoot
   * returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final FragmentContainerView rewardsCupFragment;

  @NonNull
  public final TextView starsCountTextView;

  @NonNull
  public final TextView starsInfo2TextView;

  @NonNull
  public final TextView starsInfoTextView;

  @NonNull
  public final FragmentContainerView tierWidget;

  /**
   * The constructor is private, so bind's null checks stand in front of every argument.
   */
  private ActivityRewardsCupBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView navigationDrawer,
      @NonNull FragmentContainerView rewardsCupFragment, @NonNull TextView starsCountTextView,
      @NonNull TextView starsInfo2TextView, @NonNull TextView starsInfoTextView,
      @NonNull FragmentContainerView tierWidget) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationDrawer = navigationDrawer;
    this.rewardsCupFragment = rewardsCupFragment;
    this.starsCountTextView = starsCountTextView;
    this.starsInfo2TextView = starsInfo2TextView;
    this.starsInfoTextView = starsInfoTextView;
    this.tierWidget = tierWidget;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsCupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsCupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout parameters, and
    // the root is added by hand below. Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rewards_cup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsCupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException first. id always holds the ID currently being searched, so after a break
    // it names the missing view.
    int id;
    missingId: {
      // The resource name navigation_drawer maps to the field navigationDrawer. Lookups run top to
      // bottom, so when several views are missing only the first in this order is reported.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.rewardsCupFragment;
      FragmentContainerView rewardsCupFragment = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCupFragment == null) {
        break missingId;
      }

      id = R.id.starsCountTextView;
      TextView starsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (starsCountTextView == null) {
        break missingId;
      }

      id = R.id.starsInfo2TextView;
      TextView starsInfo2TextView = ViewBindings.findChildViewById(rootView, id);
      if (starsInfo2TextView == null) {
        break missingId;
      }

      id = R.id.starsInfoTextView;
      TextView starsInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (starsInfoTextView == null) {
        break missingId;
      }

      id = R.id.tierWidget;
      FragmentContainerView tierWidget = ViewBindings.findChildViewById(rootView, id);
      if (tierWidget == null) {
        break missingId;
      }

      return new ActivityRewardsCupBinding((DrawerLayout) rootView, drawerLayout, navigationDrawer,
          rewardsCupFragment, starsCountTextView, starsInfo2TextView, starsInfoTextView,
          tierWidget);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/tierWidget for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
