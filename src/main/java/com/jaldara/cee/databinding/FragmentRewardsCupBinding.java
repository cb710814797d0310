/*
 * Binds the fragment_rewards_cup layout, a RelativeLayout root with one required RelativeLayout
 * child, cupLayout. inflate creates and optionally attaches the tree, then bind resolves the child
 * or throws a NullPointerException naming its ID.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class FragmentRewardsCupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cupLayout;

  private FragmentRewardsCupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cupLayout) {
    this.rootView = rootView;
    this.cupLayout = cupLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsCupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsCupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards_cup, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsCupBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the shared failure path can report it.
    int id;
    missingId: {
      id = R.id.cupLayout;
      RelativeLayout cupLayout = ViewBindings.findChildViewById(rootView, id);
      if (cupLayout == null) {
        break missingId;
      }

      // Both the root and cupLayout are RelativeLayouts; the root cast fails with
      // ClassCastException if the layout's top view changes type.
      return new FragmentRewardsCupBinding((RelativeLayout) rootView, cupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
