/*
 * Binds the drawer_item layout. inflate builds the view tree and hands its root to bind, which
 * finds the counter, icon and title children and returns them with the root in one object of final
 * fields. The root is exposed twice: as the private rootView behind getRoot and as the public
 * drawerItem, and both are the same RelativeLayout. Missing children fail at once with a
 * NullPointerException naming the first absent id.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

@SuppressWarnings("ALL")
public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drawerItem;

  @NonNull
  public final TextView drawerItemCounter;

  /**
   * Typed as plain View, so the icon element in the layout may be any view class.
   */
  @NonNull
  public final View drawerItemIcon;

  @NonNull
  public final TextView drawerItemTitle;

  private DrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout drawerItem,
      @NonNull TextView drawerItemCounter, @NonNull View drawerItemIcon,
      @NonNull TextView drawerItemTitle) {
    this.rootView = rootView;
    this.drawerItem = drawerItem;
    this.drawerItemCounter = drawerItemCounter;
    this.drawerItemIcon = drawerItemIcon;
    this.drawerItemTitle = drawerItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but is never attached by the inflater;
    // addView below attaches it only on request. A null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The root is the drawer item itself, so it is cast rather than searched for, since
      // findChildViewById looks only below the root. A root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup.
      RelativeLayout drawerItem = (RelativeLayout) rootView;

      id = R.id.drawer_item_counter;
      TextView drawerItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemCounter == null) {
        break missingId;
      }

      id = R.id.drawer_item_icon;
      View drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      id = R.id.drawer_item_title;
      TextView drawerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitle == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and drawerItem.
      return new DrawerItemBinding((RelativeLayout) rootView, drawerItem, drawerItemCounter,
          drawerItemIcon, drawerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
