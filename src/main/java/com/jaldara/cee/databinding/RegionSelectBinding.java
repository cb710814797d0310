/*
 * Wraps the region chooser views, a radio group with two buttons and two text views, in typed
 * fields that are set once and never reassigned. inflate builds the layout and passes its root to
 * bind. bind resolves each child by id and returns a binding only when all five are found;
 * otherwise it throws with the first missing name, so callers never see a partly filled binding.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.region_select, and for any LinearLayout holding the same views
 * (ActivityLoginBinding.regionSelect, DialogRegionSelectBinding.formLayout). regionGroup's
 * first child means en_CZ and its second en_PL.
 */
public final class RegionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton region0Button;

  @NonNull
  public final RadioButton region1Button;

  @NonNull
  public final RadioGroup regionGroup;

  @NonNull
  public final TextView regionTextView;

  @NonNull
  public final TextView regionTextViewValidate;

  private RegionSelectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton region0Button,
      @NonNull RadioButton region1Button, @NonNull RadioGroup regionGroup,
      @NonNull TextView regionTextView, @NonNull TextView regionTextViewValidate) {
    this.rootView = rootView;
    this.region0Button = region0Button;
    this.region1Button = region1Button;
    this.regionGroup = regionGroup;
    this.regionTextView = regionTextView;
    this.regionTextViewValidate = regionTextViewValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout parameters and is not attached; the caller
    // adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is done just below, so the
    // value handed to bind is always the inflated root, not the parent.
    View root = inflater.inflate(R.layout.region_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, since the constructor call below casts it; the five
   * ids are looked up among the views under it.
   */
  @NonNull
  public static RegionSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.region0Button;
      RadioButton region0Button = ViewBindings.findChildViewById(rootView, id);
      if (region0Button == null) {
        break missingId;
      }

      id = R.id.region1Button;
      RadioButton region1Button = ViewBindings.findChildViewById(rootView, id);
      if (region1Button == null) {
        break missingId;
      }

      id = R.id.regionGroup;
      RadioGroup regionGroup = ViewBindings.findChildViewById(rootView, id);
      if (regionGroup == null) {
        break missingId;
      }

      id = R.id.regionTextView;
      TextView regionTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionTextView == null) {
        break missingId;
      }

      id = R.id.regionTextViewValidate;
      TextView regionTextViewValidate = ViewBindings.findChildViewById(rootView, id);
      if (regionTextViewValidate == null) {
        break missingId;
      }

      return new RegionSelectBinding((LinearLayout) rootView, region0Button, region1Button,
          regionGroup, regionTextView, regionTextViewValidate);
    }
    // Reached only through a break, so id names the lookup that returned null, for example
    // regionGroup when both buttons were found but the group was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
