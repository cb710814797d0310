/*
 * Holds the region-selection dialog's views: inflate builds R.layout.dialog_region_select, and
 * bind resolves eleven required children into public final fields. The region radio buttons, their
 * group and the two region texts are looked up from the dialog root, like the title and the ok and
 * cancel buttons. They can therefore be used without binding formLayout separately. These region
 * fields match ActivityLoginBinding's region fields by name and type, with formLayout in place of
 * regionSelect. bind either returns a full binding or throws, naming the first missing id.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for R.layout.dialog_region_select. formLayout is a plain LinearLayout holding the views
 * of R.layout.region_select, so RegionSelectBinding.bind(formLayout) finds them.
 */
public final class DialogRegionSelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the divider can be any view class without failing the lookup.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * Only the container is held here; the region views are resolved by their own ids, not through
   * this field.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final Button okButton;

  /**
   * Looked up from the dialog root by id, so the id must be unique in the layout for this field to
   * point at the intended button.
   */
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

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null views.
   */
  private DialogRegionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull LinearLayout formLayout, @NonNull Button okButton,
      @NonNull RadioButton region0Button, @NonNull RadioButton region1Button,
      @NonNull RadioGroup regionGroup, @NonNull TextView regionTextView,
      @NonNull TextView regionTextViewValidate, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.okButton = okButton;
    this.region0Button = region0Button;
    this.region1Button = region1Button;
    this.regionGroup = regionGroup;
    this.regionTextView = regionTextView;
    this.regionTextViewValidate = regionTextViewValidate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the returned root is detached, and its layout_* attributes are
   * not applied from a parent.
   */
  @NonNull
  public static DialogRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog's own root rather than parent, which bind needs for
    // its LinearLayout cast.
    View root = inflater.inflate(R.layout.dialog_region_select, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in field-name order, and the first null stops them with id still set. For
    // example, if formLayout and title were both missing, the message would name formLayout, and
    // the later ids would go unchecked.
    missingId: {
      id = R.id.buttonBottomDivider;
      View buttonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonBottomLayout;
      LinearLayout buttonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.formLayout;
      // The result is cast to LinearLayout on assignment, so a view of another layout class under
      // this id throws ClassCastException here.
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eleven views are non-null here; only the root cast to LinearLayout can still fail.
      return new DialogRegionSelectBinding((LinearLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, formLayout, okButton, region0Button, region1Button,
          regionGroup, regionTextView, regionTextViewValidate, title);
    }
    // Converts the stored id to its full resource name, so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
