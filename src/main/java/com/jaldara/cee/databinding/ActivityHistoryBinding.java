/*
 * Binds the history screen, whose root is a DrawerLayout. It holds a content container with a
 * list, the list's empty-state layout and text, two section text views, and two
 * FragmentContainerView slots for the navigation drawer and a stars widget. inflate builds the
 * tree, and bind resolves eight children by id, but takes the drawer from the root instead of
 * looking it up. The holder is then built through the private constructor; if a child is missing,
 * bind throws instead.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root in both positions.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout historyContentContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout listViewEmpty;

  @NonNull
  public final TextView listViewEmptyText;

  @NonNull
  public final FragmentContainerView navigationDrawer;

  @NonNull
  public final TextView sectionInfo;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final FragmentContainerView starsWidget;

  private ActivityHistoryBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout historyContentContainer,
      @NonNull ListView listView, @NonNull LinearLayout listViewEmpty,
      @NonNull TextView listViewEmptyText, @NonNull FragmentContainerView navigationDrawer,
      @NonNull TextView sectionInfo, @NonNull TextView sectionTitle,
      @NonNull FragmentContainerView starsWidget) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.historyContentContainer = historyContentContainer;
    this.listView = listView;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyText = listViewEmptyText;
    this.navigationDrawer = navigationDrawer;
    this.sectionInfo = sectionInfo;
    this.sectionTitle = sectionTitle;
    this.starsWidget = starsWidget;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwarding false makes the inflater return the DrawerLayout root itself, which bind casts.
    // Attaching is handled below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The drawer is the layout's root, and findChildViewById searches only the children of the
      // view it is given, so the drawer is taken by casting rather than by id. A root that is not
      // a DrawerLayout throws ClassCastException here, before any lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is first set here, after the cast but before any break can happen, so the error path
      // always sees the id of the lookup that failed.
      id = R.id.historyContentContainer;
      LinearLayout historyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContentContainer == null) {
        break missingId;
      }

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

      // The resource entry navigation_drawer maps to the field navigationDrawer, so searching the
      // layout for the field name will not find it.
      id = R.id.navigation_drawer;
      // The binding holds only the container view; it adds no fragment to it.
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.sectionInfo;
      TextView sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.starsWidget;
      FragmentContainerView starsWidget = ViewBindings.findChildViewById(rootView, id);
      if (starsWidget == null) {
        break missingId;
      }

      // This cast repeats the one made above, so rootView and drawerLayout end up as the same
      // object.
      return new ActivityHistoryBinding((DrawerLayout) rootView, drawerLayout,
          historyContentContainer, listView, listViewEmpty, listViewEmptyText, navigationDrawer,
          sectionInfo, sectionTitle, starsWidget);
    }
    // If both sectionInfo and starsWidget are missing, only sectionInfo is named, because lookups
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
