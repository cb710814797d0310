/*
 * Binds the view tree of R.layout.activity_stores, whose root must be a DrawerLayout, to ten final
 * public fields. The inflate overloads create the tree and hand it to bind. bind casts the root,
 * then finds nine children by id in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.cee.R;

/**
 * This class holds a reference to views of a user interface within a layout file using View Binding.
 * It provides references to views that you can reference from your code, eliminating the need to call 
 * {@link android.app.Activity#findViewById} or {@link View#findViewById} to initialize the views.
 */
public final class ActivityStoresBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, since bind passes the one root view for both; getRoot returns
   * this field to satisfy ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout listViewEmpty;

  @NonNull
  public final TextView listViewEmptyText;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageButton myLocationButton;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final FragmentContainerView searchWidget;

  @NonNull
  public final ImageButton showMeTheWayButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup succeeded; the arguments are
   * stored without checks.
   */
  private ActivityStoresBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout layout, @NonNull LinearLayout listViewEmpty,
      @NonNull TextView listViewEmptyText, @NonNull FragmentContainerView map,
      @NonNull ImageButton myLocationButton, @NonNull FragmentContainerView navigationDrawer,
      @NonNull FragmentContainerView searchWidget, @NonNull ImageButton showMeTheWayButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layout = layout;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyText = listViewEmptyText;
    this.map = map;
    this.myLocationButton = myLocationButton;
    this.navigationDrawer = navigationDrawer;
    this.searchWidget = searchWidget;
    this.showMeTheWayButton = showMeTheWayButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout parameters,
    // so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_stores, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // ahead of every missing-view check.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout;
      // findChildViewById returns null when no child has this id, and its result is cast to the
      // declared type, so a view of another type fails with ClassCastException here.
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.listViewEmpty;
      LinearLayout listViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listViewEmpty == null) {
        break missingId;
      }

      id = R.id.listViewEmptyText;
      TextView listViewEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (listViewEmptyText == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      // The resource id is navigation_drawer while the field is navigationDrawer; the underscore
      // form is what the exception message shows if this view is absent.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.searchWidget;
      FragmentContainerView searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      id = R.id.showMeTheWayButton;
      ImageButton showMeTheWayButton = ViewBindings.findChildViewById(rootView, id);
      if (showMeTheWayButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout, so both fields refer to the
      // same view.
      return new ActivityStoresBinding((DrawerLayout) rootView,
          drawerLayout, layout, listViewEmpty, listViewEmptyText, map, myLocationButton,
          navigationDrawer, searchWidget, showMeTheWayButton, viewPager);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the first
    // absent id, e.g. one ending in id/viewPager when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
