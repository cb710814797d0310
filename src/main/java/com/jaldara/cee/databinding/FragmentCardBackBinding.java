/*
 * Binds fragment_card_back, whose root is a RelativeLayout, to six typed children: a
 * ConstraintLayout frame, a RoundedImageView, the card number text, a code image and two Guideline
 * views. Both inflate overloads end in bind. bind checks the children in a fixed order and builds
 * the binding only when all six are present. The first missing child stops binding with a
 * NullPointerException carrying its resource name, and the children after it are not looked up.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;
import com.jaldara.cee.core.RoundedImageView;

@SuppressWarnings("ALL")
public final class FragmentCardBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardImageFrameLayoutBack;

  @NonNull
  public final RoundedImageView cardImageView;

  @NonNull
  public final TextView cardNumberTextView;

  @NonNull
  public final ImageView codeImageView;

  /**
   * Guidelines are looked up and required like visible views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  private FragmentCardBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardImageFrameLayoutBack,
      @NonNull RoundedImageView cardImageView, @NonNull TextView cardNumberTextView,
      @NonNull ImageView codeImageView, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical) {
    this.rootView = rootView;
    this.cardImageFrameLayoutBack = cardImageFrameLayoutBack;
    this.cardImageView = cardImageView;
    this.cardNumberTextView = cardNumberTextView;
    this.codeImageView = codeImageView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, even when attachToParent is true; addView below does
    // that. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups follow the field order. If both cardImageView and codeImageView are absent, id is
      // left at R.id.cardImageView and only that name is reported.
      id = R.id.cardImageFrameLayoutBack;
      ConstraintLayout cardImageFrameLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (cardImageFrameLayoutBack == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      RoundedImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.cardNumberTextView;
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new FragmentCardBackBinding((RelativeLayout) rootView, cardImageFrameLayoutBack,
          cardImageView, cardNumberTextView, codeImageView, guidelineHorizontal, guidelineVertical);
    }
    // getResourceName returns the full package:type/entry name of the id, and that is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
