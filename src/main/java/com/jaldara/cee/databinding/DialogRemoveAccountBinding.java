/*
 * Holds the views of the remove-account dialog layout so callers reach them as typed fields
 * instead of looking them up. Both inflate overloads build the layout and hand its root to bind.
 * bind finds each required child by id and either returns a filled binding or throws, naming the
 * first missing id. The binding keeps no state beyond the view references set once in the
 * constructor.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.dialog_remove_account. loadingIndicator stays hidden until the delete
 * request is sent.
 */
public final class DialogRemoveAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot as the layout's own top view, so bind only accepts a root that is a
   * LinearLayout; any other root makes the cast there throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private DialogRemoveAccountBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull ProgressBar loadingIndicator, @NonNull Button okButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.loadingIndicator = loadingIndicator;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while the inflated root itself is
    // returned; with true, inflate would return parent, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_remove_account, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRemoveAccountBinding((LinearLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, loadingIndicator, okButton, title);
    }
    // The six lookups run in field order, so if okButton and title are both absent, id still holds
    // okButton's id here. Only that name is reported, in the package:type/entry form that
    // getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
