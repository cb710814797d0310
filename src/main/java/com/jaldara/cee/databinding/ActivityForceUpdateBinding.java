/*
 * Binds the force-update layout: a ConstraintLayout root with a title, a body text, a logo, a
 * second ImageView named googlePlayButton and a showCardTextView. inflate produces the tree, and
 * bind resolves the five children in order, then builds a holder of final references. If any child
 * is absent, bind throws instead.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView googlePlayButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView showCardTextView;

  @NonNull
  public final TextView titleTextView;

  private ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull ImageView googlePlayButton,
      @NonNull ImageView logoImageView, @NonNull TextView showCardTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.googlePlayButton = googlePlayButton;
    this.logoImageView = logoImageView;
    this.showCardTextView = showCardTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root rather than the
    // parent. The parent.addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is reassigned before each lookup so the error path below reports exactly the view that
    // came back null. If all five are found, the return inside the block runs.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.googlePlayButton;
      ImageView googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.showCardTextView;
      TextView showCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (showCardTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after every child was found.
      return new ActivityForceUpdateBinding((ConstraintLayout) rootView, bodyTextView,
          googlePlayButton, logoImageView, showCardTextView, titleTextView);
    }
    // getResourceName maps the int id back to its package:type/entry string for the message.
    // Lookups stop at the first null, so bodyTextView is reported before titleTextView if both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
