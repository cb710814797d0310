/*
 * Gives typed access to the update-prompt layout: a RelativeLayout root with title and content
 * text views, an OK button, a skip control and a bottom layout. inflate inflates the layout and
 * hands its root to bind, which resolves the five required children by id and throws on the first
 * one missing; the returned binding exposes them as final fields.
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

public final class ActivityTimeToUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final Button okButton;

  /**
   * Typed ImageView rather than Button, so only View-level click handling is available on it.
   */
  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after each argument has been resolved.
   */
  private ActivityTimeToUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBottomLayout, @NonNull TextView contentTextView,
      @NonNull Button okButton, @NonNull ImageView skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonBottomLayout = buttonBottomLayout;
    this.contentTextView = contentTextView;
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
  public static ActivityTimeToUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeToUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so parent can lend layout params without the inflater
    // attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_to_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeToUpdateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first one that returns null, so only that
      // id is reported even if later views are also missing.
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

      // The root is cast only after all five lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityTimeToUpdateBinding((RelativeLayout) rootView, buttonBottomLayout,
          contentTextView, okButton, skipButton, titleTextView);
    }
    // For example, if okButton is missing, the break leaves id as R.id.okButton and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
