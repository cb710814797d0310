/*
 * Binds fragment_current_status_widget, the largest layout here, to thirteen child views under a
 * ConstraintLayout root. These are text and image views for the current and next tier, two nested
 * ConstraintLayout groups and a Material LinearProgressIndicator. inflate always hands its root to
 * bind. bind looks up each child in turn and builds the binding only if every one is found, and
 * the binding's public fields are final and set once in the constructor. The first missing child,
 * in lookup order, ends binding with a NullPointerException naming its id.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jaldara.cee.R;

@SuppressWarnings("ALL")
public final class FragmentCurrentStatusWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView currentStars;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final ImageView currentStatusStarImage;

  /**
   * Nested ConstraintLayout groups. findChildViewById searches the whole subtree, so views inside
   * these groups are found through the root as well.
   */
  @NonNull
  public final ConstraintLayout goldStatusLayout;

  @NonNull
  public final ConstraintLayout greenStatusLayout;

  @NonNull
  public final TextView missingStarsToNextTier;

  @NonNull
  public final TextView nextTier;

  @NonNull
  public final ImageView nextTierStar;

  /**
   * Holds a Material LinearProgressIndicator, not an android.widget.ProgressBar, even though the
   * field has the same name as the ProgressBar field in FragmentCardFrontBinding.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView starsSeparator;

  @NonNull
  public final TextView starsToCollect;

  @NonNull
  public final TextView startToNextTier;

  /**
   * The constructor is private, so instances come only from bind. It stores the thirteen
   * references without checks and relies on bind having rejected nulls.
   */
  private FragmentCurrentStatusWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView currentStars,
      @NonNull TextView currentStatus, @NonNull ImageView currentStatusStarImage,
      @NonNull ConstraintLayout goldStatusLayout, @NonNull ConstraintLayout greenStatusLayout,
      @NonNull TextView missingStarsToNextTier, @NonNull TextView nextTier,
      @NonNull ImageView nextTierStar, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView starsSeparator, @NonNull TextView starsToCollect,
      @NonNull TextView startToNextTier) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.currentStars = currentStars;
    this.currentStatus = currentStatus;
    this.currentStatusStarImage = currentStatusStarImage;
    this.goldStatusLayout = goldStatusLayout;
    this.greenStatusLayout = greenStatusLayout;
    this.missingStarsToNextTier = missingStarsToNextTier;
    this.nextTier = nextTier;
    this.nextTierStar = nextTierStar;
    this.progressBar = progressBar;
    this.starsSeparator = starsSeparator;
    this.starsToCollect = starsToCollect;
    this.startToNextTier = startToNextTier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentStatusWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentStatusWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, even when attachToParent is true; addView below
    // does that. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_current_status_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentStatusWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Each step first sets id and then checks the lookup, so on a break id always holds the id
      // that failed.
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.current_stars;
      TextView currentStars = ViewBindings.findChildViewById(rootView, id);
      if (currentStars == null) {
        break missingId;
      }

      id = R.id.current_status;
      TextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.current_status_star_image;
      ImageView currentStatusStarImage = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusStarImage == null) {
        break missingId;
      }

      id = R.id.gold_status_layout;
      ConstraintLayout goldStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldStatusLayout == null) {
        break missingId;
      }

      id = R.id.green_status_layout;
      ConstraintLayout greenStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenStatusLayout == null) {
        break missingId;
      }

      id = R.id.missing_stars_to_next_tier;
      TextView missingStarsToNextTier = ViewBindings.findChildViewById(rootView, id);
      if (missingStarsToNextTier == null) {
        break missingId;
      }

      id = R.id.next_tier;
      TextView nextTier = ViewBindings.findChildViewById(rootView, id);
      if (nextTier == null) {
        break missingId;
      }

      id = R.id.next_tier_star;
      ImageView nextTierStar = ViewBindings.findChildViewById(rootView, id);
      if (nextTierStar == null) {
        break missingId;
      }

      // Example: if the layout lacks progress_bar, the nine lookups above succeed, id is set to
      // R.id.progress_bar, the null check breaks out, and the message names progress_bar.
      // stars_separator and the ids after it are never looked up.
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stars_separator;
      TextView starsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (starsSeparator == null) {
        break missingId;
      }

      id = R.id.stars_to_collect;
      TextView starsToCollect = ViewBindings.findChildViewById(rootView, id);
      if (starsToCollect == null) {
        break missingId;
      }

      id = R.id.start_to_next_tier;
      TextView startToNextTier = ViewBindings.findChildViewById(rootView, id);
      if (startToNextTier == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException is
      // thrown.
      return new FragmentCurrentStatusWidgetBinding((ConstraintLayout) rootView, arrowImage,
          currentStars, currentStatus, currentStatusStarImage, goldStatusLayout, greenStatusLayout,
          missingStarsToNextTier, nextTier, nextTierStar, progressBar, starsSeparator, starsToCollect,
          startToNextTier);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
