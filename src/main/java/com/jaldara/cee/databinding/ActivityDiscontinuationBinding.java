/*
 * Binds the discontinuation screen: a ConstraintLayout root with a logo, a standalone
 * showCardTextView, and two ConstraintLayout groups, maintenance and newApp, with five TextViews
 * each. inflate creates the tree and passes it to bind. bind resolves fourteen children in order
 * and only then constructs the holder through the private constructor. Both groups are always
 * bound, so this binding does not choose which one is shown. If any child is absent, bind ends
 * with an exception naming that child.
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

import com.jaldara.cee.R;

public final class ActivityDiscontinuationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ConstraintLayout maintenance;

  @NonNull
  public final TextView maintenanceText1;

  @NonNull
  public final TextView maintenanceText2;

  @NonNull
  public final TextView maintenanceText3;

  @NonNull
  public final TextView maintenanceText4;

  @NonNull
  public final TextView maintenanceText5;

  @NonNull
  public final ConstraintLayout newApp;

  @NonNull
  public final TextView newAppText1;

  @NonNull
  public final TextView newAppText2;

  @NonNull
  public final TextView newAppText3;

  @NonNull
  public final TextView newAppText4;

  @NonNull
  public final TextView newAppText5;

  @NonNull
  public final TextView showCardTextView;

  private ActivityDiscontinuationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImageView, @NonNull ConstraintLayout maintenance,
      @NonNull TextView maintenanceText1, @NonNull TextView maintenanceText2,
      @NonNull TextView maintenanceText3, @NonNull TextView maintenanceText4,
      @NonNull TextView maintenanceText5, @NonNull ConstraintLayout newApp,
      @NonNull TextView newAppText1, @NonNull TextView newAppText2, @NonNull TextView newAppText3,
      @NonNull TextView newAppText4, @NonNull TextView newAppText5,
      @NonNull TextView showCardTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.maintenance = maintenance;
    this.maintenanceText1 = maintenanceText1;
    this.maintenanceText2 = maintenanceText2;
    this.maintenanceText3 = maintenanceText3;
    this.maintenanceText4 = maintenanceText4;
    this.maintenanceText5 = maintenanceText5;
    this.newApp = newApp;
    this.newAppText1 = newAppText1;
    this.newAppText2 = newAppText2;
    this.newAppText3 = newAppText3;
    this.newAppText4 = newAppText4;
    this.newAppText5 = newAppText5;
    this.showCardTextView = showCardTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscontinuationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a parent: no container layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscontinuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent,
    // which bind needs because it casts that root to ConstraintLayout. The optional attach is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discontinuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscontinuationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the child that
    // was not found. The block is left normally only through the return below.
    missingId: {
      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.maintenance;
      // Lookups start at rootView, so the text views below are matched wherever they sit in the
      // tree, not only inside their group.
      ConstraintLayout maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }

      id = R.id.maintenanceText1;
      TextView maintenanceText1 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText1 == null) {
        break missingId;
      }

      id = R.id.maintenanceText2;
      TextView maintenanceText2 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText2 == null) {
        break missingId;
      }

      id = R.id.maintenanceText3;
      TextView maintenanceText3 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText3 == null) {
        break missingId;
      }

      id = R.id.maintenanceText4;
      TextView maintenanceText4 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText4 == null) {
        break missingId;
      }

      id = R.id.maintenanceText5;
      TextView maintenanceText5 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText5 == null) {
        break missingId;
      }

      id = R.id.newApp;
      ConstraintLayout newApp = ViewBindings.findChildViewById(rootView, id);
      if (newApp == null) {
        break missingId;
      }

      id = R.id.newAppText1;
      TextView newAppText1 = ViewBindings.findChildViewById(rootView, id);
      if (newAppText1 == null) {
        break missingId;
      }

      id = R.id.newAppText2;
      TextView newAppText2 = ViewBindings.findChildViewById(rootView, id);
      if (newAppText2 == null) {
        break missingId;
      }

      id = R.id.newAppText3;
      TextView newAppText3 = ViewBindings.findChildViewById(rootView, id);
      if (newAppText3 == null) {
        break missingId;
      }

      id = R.id.newAppText4;
      TextView newAppText4 = ViewBindings.findChildViewById(rootView, id);
      if (newAppText4 == null) {
        break missingId;
      }

      id = R.id.newAppText5;
      TextView newAppText5 = ViewBindings.findChildViewById(rootView, id);
      if (newAppText5 == null) {
        break missingId;
      }

      id = R.id.showCardTextView;
      TextView showCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (showCardTextView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      // This happens only after all fourteen lookups have succeeded.
      return new ActivityDiscontinuationBinding((ConstraintLayout) rootView, logoImageView,
          maintenance, maintenanceText1, maintenanceText2, maintenanceText3, maintenanceText4,
          maintenanceText5, newApp, newAppText1, newAppText2, newAppText3, newAppText4, newAppText5,
          showCardTextView);
    }
    // If newAppText3 is missing, for example, the message ends with its package:type/entry name as
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
