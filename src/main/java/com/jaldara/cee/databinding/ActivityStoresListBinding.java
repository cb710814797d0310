/*
 * Gives typed access to the stores-list screen layout, whose DrawerLayout root holds a content
 * container, a list with its empty-state views, and a navigation drawer fragment container. Both
 * inflate overloads end in bind, and a caller that already has an inflated root can call bind
 * directly. bind looks up every required child by id and throws if one is absent, so any instance
 * it returns has all fields filled. Fields are final and are set once in the private constructor.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityStoresListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child, so no
   * lookup can fail for this field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout listViewEmpty;

  @NonNull
  public final TextView listViewEmptyText;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final RelativeLayout storesListContentContainer;

  /**
   * Private, so instances only come from bind after every child has been found.
   */
  private ActivityStoresListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView listView,
      @NonNull LinearLayout listViewEmpty, @NonNull TextView listViewEmptyText,
      @NonNull FragmentContainerView navigationDrawer,
      @NonNull RelativeLayout storesListContentContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.listView = listView;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyText = listViewEmptyText;
    this.navigationDrawer = navigationDrawer;
    this.storesListContentContainer = storesListContentContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoresListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below leaves attachment to this method, while a
    // non-null parent still supplies layout params; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_stores_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoresListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.storesListContentContainer;
      RelativeLayout storesListContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storesListContentContainer == null) {
        break missingId;
      }

      return new ActivityStoresListBinding((DrawerLayout) rootView, drawerLayout, listView,
          listViewEmpty, listViewEmptyText, navigationDrawer, storesListContentContainer);
    }
    // Reached only by a break; for example, if listView and listViewEmpty are found but
    // listViewEmptyText is not, id still holds R.id.listViewEmptyText and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
