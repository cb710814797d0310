/*
 * Binds the dialog_remove_account_result layout to typed references. Either inflate overload
 * inflates it and passes the root to bind, which looks up the info, okButton and title children
 * and wraps them with the root in one object of final fields. bind can also be called alone on a
 * view already inflated from this layout. A child missing from the tree stops binding with a
 * NullPointerException instead of leaving a null field.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

@SuppressWarnings("ALL")
public final class DialogRemoveAccountResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private DialogRemoveAccountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView info, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.info = info;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The parent, if given, still
    // supplies layout params, and addView below does the attaching. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_remove_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAccountResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Lookups run in field order. If both okButton and title are absent, id is left at
      // R.id.okButton, so only that one is reported.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new DialogRemoveAccountResultBinding((ConstraintLayout) rootView, info, okButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
