/*
 * Binds fragment_card_front. inflate builds the tree, and bind pulls out two RoundedImageView
 * children, customImageView and defaultImageView, plus a ProgressBar, returning them with the
 * RelativeLayout root. The two image views are separate fields found by separate ids, so the
 * layout must contain both at once. Any child absent from the tree ends binding with a
 * NullPointerException naming its id.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.RoundedImageView;

@SuppressWarnings("ALL")
public final class FragmentCardFrontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView customImageView;

  @NonNull
  public final RoundedImageView defaultImageView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCardFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView customImageView, @NonNull RoundedImageView defaultImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.customImageView = customImageView;
    this.defaultImageView = defaultImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is left to addView so that bind always
    // receives the layout's own root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardFrontBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.customImageView;
      RoundedImageView customImageView = ViewBindings.findChildViewById(rootView, id);
      if (customImageView == null) {
        break missingId;
      }

      // Example: if only defaultImageView is missing, customImageView is found, id becomes
      // R.id.defaultImageView, and the check breaks out before progressBar is looked up.
      id = R.id.defaultImageView;
      RoundedImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentCardFrontBinding((RelativeLayout) rootView, customImageView,
          defaultImageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
