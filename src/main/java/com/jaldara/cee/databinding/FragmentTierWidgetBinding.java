/*
 * Binds the fragment_tier_widget layout, a RelativeLayout root, to four required children: two
 * ImageViews, a TextView and a RelativeLayout named widget. inflate builds the tree and hands it
 * to bind, which resolves the IDs in order and either returns the holder or throws a
 * NullPointerException naming the first missing one.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class FragmentTierWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Found by ID lookup, unlike the stars widget binding where widget is the root itself, so this
   * layout needs a view with the ID widget.
   */
  @NonNull
  public final RelativeLayout widget;

  private FragmentTierWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView iconImageView,
      @NonNull TextView statusTextView, @NonNull RelativeLayout widget) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.statusTextView = statusTextView;
    this.widget = widget;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTierWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTierWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below when requested, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tier_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTierWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last looked-up view, used in the error if it is missing.
    int id;
    // Checked in the order arrowImageView, iconImageView, statusTextView, widget, so when several
    // are missing only the first is named.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.widget;
      RelativeLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentTierWidgetBinding((RelativeLayout) rootView, arrowImageView, iconImageView, statusTextView, widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
