/*
 * Inflates the card-list layout and binds its RelativeLayout root plus three required children: a
 * ListView, a LinearLayout and a TextView. Both inflate overloads funnel into bind. bind looks
 * each view up by id in a fixed order, then either builds a holder of final references or throws,
 * naming the first id it could not find. Callers read the public fields and use getRoot as the
 * view to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityCardViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout listViewEmpty;

  @NonNull
  public final TextView listViewEmptyText;

  private ActivityCardViewsBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout listViewEmpty, @NonNull TextView listViewEmptyText) {
    this.rootView = rootView;
    this.listView = listView;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyText = listViewEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater uses parent only for layout params and
    // returns the layout's own root, which bind then casts; the addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardViewsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all three children were found.
      return new ActivityCardViewsBinding((RelativeLayout) rootView, listView, listViewEmpty,
          listViewEmptyText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
