/*
 * Binds the reward screen's layout to typed fields. inflate builds R.layout.activity_reward and
 * hands the tree to bind, which checks each of eight required child ids in order and throws on the
 * first one missing. The root is cast to RelativeLayout only after all lookups pass, at the
 * constructor call.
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

public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes only non-null views, which become final fields.
   */
  private ActivityRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBottomLayout, @NonNull Button closeButton,
      @NonNull ImageView codeImageView, @NonNull TextView codeTextView,
      @NonNull ImageView iconImageView, @NonNull TextView infoTextView,
      @NonNull TextView textTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonBottomLayout = buttonBottomLayout;
    this.closeButton = closeButton;
    this.codeImageView = codeImageView;
    this.codeTextView = codeTextView;
    this.iconImageView = iconImageView;
    this.infoTextView = infoTextView;
    this.textTextView = textTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; parent also
   * goes to the inflater so the root gets layout params suited to it.
   */
  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the error path with id set to the view just
    // searched for, so the first absent id of the eight, in this order, is the one reported.
    missingId: {
      id = R.id.buttonBottomLayout;
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, so a root of another type passes every lookup and
      // then throws ClassCastException instead of the missing-id error.
      return new ActivityRewardBinding((RelativeLayout) rootView, buttonBottomLayout, closeButton,
          codeImageView, codeTextView, iconImageView, infoTextView, textTextView, titleTextView);
    }
    // getResourceName gives the id's full package:id/name text; for example, it ends in
    // id/closeButton when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
