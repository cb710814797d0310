/*
 * Gives typed access to a card item layout: a RelativeLayout root holding two RoundedImageView
 * instances and a ProgressBar. inflate inflates the layout and hands the root to bind, which looks
 * up the three children by id and throws, naming the first one missing, so a returned binding has
 * all three set.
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

public final class CardViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView customImageView;

  @NonNull
  public final RoundedImageView defaultImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private CardViewItemBinding(@NonNull RelativeLayout rootView,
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
  public static CardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so a non-null parent gives layout params without the
    // inflater attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.customImageView;
      // RoundedImageView is a project class; a view of another class under this id throws
      // ClassCastException here instead of the missing-view error.
      RoundedImageView customImageView = ViewBindings.findChildViewById(rootView, id);
      if (customImageView == null) {
        break missingId;
      }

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

      // Cast to RelativeLayout only after the three lookups succeed.
      return new CardViewItemBinding((RelativeLayout) rootView, customImageView, defaultImageView,
          progressBar);
    }
    // For example, with customImageView present and defaultImageView absent, id is
    // R.id.defaultImageView and the message names it; progressBar is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
