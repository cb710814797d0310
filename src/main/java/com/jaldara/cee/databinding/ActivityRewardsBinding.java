/*
 * Binds the rewards list screen, whose root is a DrawerLayout, to typed fields through the same
 * inflate-then-bind path. bind casts the root first, then checks six required child ids in order
 * and throws with the name of the first one missing.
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

public final class ActivityRewardsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from an id lookup.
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
  public final RelativeLayout rewardsContentContainer;

  @NonNull
  public final TextView sectionInfo;

  /**
   * Private; only bind creates instances, after every lookup has returned a view.
   */
  private ActivityRewardsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView listView,
      @NonNull LinearLayout listViewEmpty, @NonNull TextView listViewEmptyText,
      @NonNull FragmentContainerView navigationDrawer,
      @NonNull RelativeLayout rewardsContentContainer, @NonNull TextView sectionInfo) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.listView = listView;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyText = listViewEmptyText;
    this.navigationDrawer = navigationDrawer;
    this.rewardsContentContainer = rewardsContentContainer;
    this.sectionInfo = sectionInfo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds to parent afterwards only when asked; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the cast comes before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException before any id is checked, and it never reaches the missing-id error.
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

      // Looked up by the underscore id navigation_drawer, which is the name shown in the error
      // when this view is missing.
      id = R.id.navigation_drawer;
      FragmentContainerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.rewardsContentContainer;
      RelativeLayout rewardsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsContentContainer == null) {
        break missingId;
      }

      id = R.id.sectionInfo;
      TextView sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
        break missingId;
      }

      // Both the first and second arguments are the root view, so getRoot() and drawerLayout
      // return the same DrawerLayout.
      return new ActivityRewardsBinding((DrawerLayout) rootView, drawerLayout, listView, listViewEmpty,
          listViewEmptyText, navigationDrawer, rewardsContentContainer, sectionInfo);
    }
    // id is the last lookup attempted: if listView is absent, id still equals R.id.listView, and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
