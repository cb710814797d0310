/*
 * Holds the main screen's views: inflate builds R.layout.activity_main, and bind resolves four
 * required children into public final fields: the firstRun and nonFirstRun containers, the
 * get-started button and a text view. bind returns only when all four are present; otherwise it
 * throws with the resource name of the first one missing.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.activity_main: the first-run block (text and get-started button) and
 * the block shown on later starts. Only one of the two is visible at a time.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind, so activity_main must have that
   * as its top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstRun;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final LinearLayout nonFirstRun;

  @NonNull
  public final TextView textView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstRun,
      @NonNull Button getStartedButton, @NonNull LinearLayout nonFirstRun,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstRun = firstRun;
    this.getStartedButton = getStartedButton;
    this.nonFirstRun = nonFirstRun;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller attaches the returned root and supplies any layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root and not parent, which bind relies on for
    // its cast.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field-name order. If firstRun were missing, the block exits at once with
    // id set to R.id.firstRun, and the other three ids are never looked up.
    missingId: {
      id = R.id.firstRun;
      LinearLayout firstRun = ViewBindings.findChildViewById(rootView, id);
      if (firstRun == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.nonFirstRun;
      LinearLayout nonFirstRun = ViewBindings.findChildViewById(rootView, id);
      if (nonFirstRun == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; a root that is not a RelativeLayout still
      // throws ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, firstRun, getStartedButton,
          nonFirstRun, textView);
    }
    // The exception carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
