/*
 * Binds the fragment_stars_widget layout, a LinearLayout root, to five looked-up children plus the
 * root itself under the name widget. inflate builds the tree and passes it to bind. bind checks
 * the five IDs in order and throws a NullPointerException naming the first missing one; otherwise
 * it builds the holder.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class FragmentStarsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView starsCountTextView;

  @NonNull
  public final ImageView starsImageView;

  @NonNull
  public final LinearLayout starsLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  /**
   * This is the same object as rootView, since bind passes the root for this parameter instead of
   * looking it up, so no ID lookup guards it.
   */
  @NonNull
  public final LinearLayout widget;

  /**
   * Private and reached only from bind, which supplies the root view for both rootView and widget.
   */
  private FragmentStarsWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView starsCountTextView, @NonNull ImageView starsImageView,
      @NonNull LinearLayout starsLayout, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull LinearLayout widget) {
    this.rootView = rootView;
    this.starsCountTextView = starsCountTextView;
    this.starsImageView = starsImageView;
    this.starsLayout = starsLayout;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.widget = widget;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that is stored in widget.
    return rootView;
  }

  @NonNull
  public static FragmentStarsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only to get layout params; attachment is explicit below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stars_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarsWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last looked-up view, used in the error if it is missing.
    int id;
    // The order is starsCountTextView, starsImageView, starsLayout, statusLayout, statusTextView,
    // and the first null in that order stops the block.
    missingId: {
      id = R.id.starsCountTextView;
      TextView starsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (starsCountTextView == null) {
        break missingId;
      }

      id = R.id.starsImageView;
      ImageView starsImageView = ViewBindings.findChildViewById(rootView, id);
      if (starsImageView == null) {
        break missingId;
      }

      id = R.id.starsLayout;
      LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The root layout itself is the "widget" view.
      return new FragmentStarsWidgetBinding((LinearLayout) rootView, starsCountTextView, starsImageView, starsLayout, statusLayout, statusTextView, (LinearLayout) rootView);
    }
    // Only the five looked-up IDs can reach this path; the widget argument comes from the root and
    // never fails a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
