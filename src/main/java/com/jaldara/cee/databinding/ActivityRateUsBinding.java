/*
 * Binds the activity_rate_us layout, a RelativeLayout holding a title, content text, an image, a
 * bottom button layout, an OK button and an image-based skip control. Both inflate overloads
 * funnel the root into bind. bind checks six child ids in field order, throws naming the first
 * that is missing, and otherwise builds a binding with all fields non-null.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button okButton;

  /**
   * An ImageView, unlike okButton, so a Button placed under this id would fail the cast in bind.
   */
  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final TextView titleTextView;

  private ActivityRateUsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBottomLayout, @NonNull TextView contentTextView,
      @NonNull ImageView imageView, @NonNull Button okButton, @NonNull ImageView skipButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonBottomLayout = buttonBottomLayout;
    this.contentTextView = contentTextView;
    this.imageView = imageView;
    this.okButton = okButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent, when given, only provides layout
    // params, and addView below attaches it.
    View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonBottomLayout;
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new ActivityRateUsBinding((RelativeLayout) rootView, buttonBottomLayout,
          contentTextView, imageView, okButton, skipButton, titleTextView);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. For
    // example, a layout without okButton reports that id after buttonBottomLayout, contentTextView
    // and imageView were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
