/*
 * Binds the views of the single-transaction layout. inflate builds the layout and passes its root
 * to bind, which looks up the four required views and either returns a binding that holds them or
 * throws, naming the first one that is missing.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.activity_history_transaction: one transaction, its text, date and
 * amount.
 */
public final class ActivityHistoryTransactionBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind casts it to RelativeLayout, so a root of
   * another type throws ClassCastException only after all four lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout historyTransactionContentContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView text;

  private ActivityHistoryTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout historyTransactionContentContainer,
      @NonNull TextView info, @NonNull TextView text) {
    this.rootView = rootView;
    this.amount = amount;
    this.historyTransactionContentContainer = historyTransactionContentContainer;
    this.info = info;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent,
    // and bind searches the right tree; attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_history_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the reported id is the
    // earliest one, for example amount before info.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.historyTransactionContentContainer;
      LinearLayout historyTransactionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyTransactionContentContainer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityHistoryTransactionBinding((RelativeLayout) rootView, amount,
          historyTransactionContentContainer, info, text);
    }
    // getResourceName turns the id into its package:type/name form for the message; an id unknown
    // to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
