/*
 * Wraps the maintenance screen: inflate builds R.layout.activity_maintance, and bind resolves its
 * one required view, the retry button, or throws if it is absent.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.activity_maintance (spelled so), the maintenance screen with its retry
 * button.
 */
public final class ActivityMaintanceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so activity_maintance must have
   * that as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tryButton;

  private ActivityMaintanceBinding(@NonNull LinearLayout rootView, @NonNull Button tryButton) {
    this.rootView = rootView;
    this.tryButton = tryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent, because false is passed, and parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_maintance, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, the only view this block can report missing is tryButton.
    missingId: {
      id = R.id.tryButton;
      Button tryButton = ViewBindings.findChildViewById(rootView, id);
      if (tryButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityMaintanceBinding((LinearLayout) rootView, tryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
