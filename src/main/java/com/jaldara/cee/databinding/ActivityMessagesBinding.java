/*
 * Binds the activity_messages layout, whose root is a DrawerLayout holding two fragment
 * containers, messagesWidget and navigation_drawer. Both inflate overloads hand the new root to
 * bind. bind checks the two children in that order and either builds the binding or throws, naming
 * the first missing id. The same root object backs both getRoot and the public drawerLayout field.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, because the drawer is the layout's root and bind casts the root
   * rather than searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView messagesWidget;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  private ActivityMessagesBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView messagesWidget,
      @NonNull FragmentContainerView navigationDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.messagesWidget = messagesWidget;
    this.navigationDrawer = navigationDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root drawer is taken by casting. A
      // root of another type throws ClassCastException here, before any lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.messagesWidget;
      FragmentContainerView messagesWidget = ViewBindings.findChildViewById(rootView, id);
      if (messagesWidget == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      return new ActivityMessagesBinding((DrawerLayout) rootView, drawerLayout, messagesWidget,
          navigationDrawer);
    }
    // Reached only through a break, so id holds the last id tried. For example, when
    // messagesWidget is found but the drawer is not, id is R.id.navigation_drawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
