/*
 * Binds the inflated fragment_loyalty_program_widget layout, whose root is a ConstraintLayout, to
 * typed references for eighteen required child views. Callers either give inflate a
 * LayoutInflater, which builds the view tree and forwards it to bind, or pass an already inflated
 * tree straight to bind. bind resolves each child by resource ID in a fixed order and returns a
 * holder only when every lookup succeeds. The first ID that resolves to nothing aborts with a
 * NullPointerException naming it. All fields are final and set once in the private constructor, so
 * a binding cannot be repointed at another tree.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jaldara.cee.R;

public final class FragmentLoyaltyProgramWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView coffeeImage;

  @NonNull
  public final ConstraintLayout collectRewardLayout;

  @NonNull
  public final TextView collectYourReward;

  @NonNull
  public final TextView currentStarsNumber;

  @NonNull
  public final TextView currentStatusPrefixText;

  @NonNull
  public final TextView currentStatusText;

  @NonNull
  public final ImageView currentTierStarImage;

  @NonNull
  public final TextView moreInfoButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * bind requires this indicator and progressBar as two separate views, so removing either from
   * the layout makes every bind call throw.
   */
  @NonNull
  public final CircularProgressIndicator progressBarTrack;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView progressLayoutCurrentStars;

  @NonNull
  public final TextView progressLayoutSeparator;

  @NonNull
  public final TextView progressLayoutStarsToNextReward;

  @NonNull
  public final View separatorStars;

  @NonNull
  public final TextView shortHelpText;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * the parameter order must match the argument order of the single new call in bind.
   */
  private FragmentLoyaltyProgramWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull Barrier barrier, @NonNull ImageView coffeeImage,
      @NonNull ConstraintLayout collectRewardLayout, @NonNull TextView collectYourReward,
      @NonNull TextView currentStarsNumber, @NonNull TextView currentStatusPrefixText,
      @NonNull TextView currentStatusText, @NonNull ImageView currentTierStarImage,
      @NonNull TextView moreInfoButton, @NonNull CircularProgressIndicator progressBar,
      @NonNull CircularProgressIndicator progressBarTrack, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView progressLayoutCurrentStars, @NonNull TextView progressLayoutSeparator,
      @NonNull TextView progressLayoutStarsToNextReward, @NonNull View separatorStars,
      @NonNull TextView shortHelpText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.barrier = barrier;
    this.coffeeImage = coffeeImage;
    this.collectRewardLayout = collectRewardLayout;
    this.collectYourReward = collectYourReward;
    this.currentStarsNumber = currentStarsNumber;
    this.currentStatusPrefixText = currentStatusPrefixText;
    this.currentStatusText = currentStatusText;
    this.currentTierStarImage = currentTierStarImage;
    this.moreInfoButton = moreInfoButton;
    this.progressBar = progressBar;
    this.progressBarTrack = progressBarTrack;
    this.progressLayout = progressLayout;
    this.progressLayoutCurrentStars = progressLayoutCurrentStars;
    this.progressLayoutSeparator = progressLayoutSeparator;
    this.progressLayoutStarsToNextReward = progressLayoutStarsToNextReward;
    this.separatorStars = separatorStars;
    this.shortHelpText = shortHelpText;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without a cast;
   * for a binding from inflate this is the newly inflated view, not the parent.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is left detached, for
   * callers that attach it themselves.
   */
  @NonNull
  public static FragmentLoyaltyProgramWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyProgramWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // false here so the call returns the layout root itself; attaching is done explicitly below,
    // and a true attachToParent with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty_program_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the view is already added to parent before this call, so a
    // missing child makes bind throw after the parent has changed.
    return bind(root);
  }

  /**
   * Looks each ID up under rootView; a root that is not a ConstraintLayout passes every lookup and
   * then fails the cast at the end with ClassCastException.
   */
  @NonNull
  public static FragmentLoyaltyProgramWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last looked-up view, used in the error if it is missing.
    int id;
    // Every failed lookup jumps past the return to the single error path below. Example: if
    // arrow_image is found but barrier is not, the block is left with id equal to R.id.barrier,
    // and the message names that resource.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.coffee_image;
      ImageView coffeeImage = ViewBindings.findChildViewById(rootView, id);
      if (coffeeImage == null) {
        break missingId;
      }

      id = R.id.collect_reward_layout;
      ConstraintLayout collectRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectRewardLayout == null) {
        break missingId;
      }

      id = R.id.collect_your_reward;
      TextView collectYourReward = ViewBindings.findChildViewById(rootView, id);
      if (collectYourReward == null) {
        break missingId;
      }

      id = R.id.current_stars_number;
      TextView currentStarsNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentStarsNumber == null) {
        break missingId;
      }

      id = R.id.current_status_prefix_text;
      TextView currentStatusPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusPrefixText == null) {
        break missingId;
      }

      id = R.id.current_status_text;
      TextView currentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusText == null) {
        break missingId;
      }

      id = R.id.current_tier_star_image;
      ImageView currentTierStarImage = ViewBindings.findChildViewById(rootView, id);
      if (currentTierStarImage == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      TextView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_track;
      CircularProgressIndicator progressBarTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTrack == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout_current_stars;
      TextView progressLayoutCurrentStars = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutCurrentStars == null) {
        break missingId;
      }

      id = R.id.progress_layout_separator;
      TextView progressLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.progress_layout_stars_to_next_reward;
      TextView progressLayoutStarsToNextReward = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutStarsToNextReward == null) {
        break missingId;
      }

      id = R.id.separator_stars;
      View separatorStars = ViewBindings.findChildViewById(rootView, id);
      if (separatorStars == null) {
        break missingId;
      }

      id = R.id.short_help_text;
      TextView shortHelpText = ViewBindings.findChildViewById(rootView, id);
      if (shortHelpText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, which is what lets the
      // constructor parameters carry @NonNull.
      return new FragmentLoyaltyProgramWidgetBinding((ConstraintLayout) rootView, arrowImage,
          barrier, coffeeImage, collectRewardLayout, collectYourReward, currentStarsNumber,
          currentStatusPrefixText, currentStatusText, currentTierStarImage, moreInfoButton,
          progressBar, progressBarTrack, progressLayout, progressLayoutCurrentStars,
          progressLayoutSeparator, progressLayoutStarsToNextReward, separatorStars, shortHelpText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
