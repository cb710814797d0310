/*
 * Holds the pay-management dialog's views: inflate builds R.layout.dialog_pay_manage, and bind
 * resolves eight required children by id into public final fields. Each of the three action rows
 * is exposed twice, once as a LinearLayout field and once as a matching TextView field, next to
 * the amount text and the title. The lookups run in a fixed order, and the first missing id ends
 * them, so bind never returns a binding with a view left out.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.dialog_pay_manage. The three buttons are rows holding a text view each;
 * the click goes to the row.
 */
public final class DialogPayManageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  /**
   * Declared as LinearLayout, so the view with this id must be that class or a subclass; a Button
   * here would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout cardViewsButton;

  /**
   * A separate lookup from cardViewsButton, so this field and the row field can be changed
   * independently.
   */
  @NonNull
  public final TextView cardViewsButtonTextView;

  @NonNull
  public final LinearLayout historyButton;

  @NonNull
  public final TextView historyButtonTextView;

  @NonNull
  public final LinearLayout refreshButton;

  @NonNull
  public final TextView refreshButtonTextView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after every one of the eight views has been found.
   */
  private DialogPayManageBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTextView,
      @NonNull LinearLayout cardViewsButton, @NonNull TextView cardViewsButtonTextView,
      @NonNull LinearLayout historyButton, @NonNull TextView historyButtonTextView,
      @NonNull LinearLayout refreshButton, @NonNull TextView refreshButtonTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.cardViewsButton = cardViewsButton;
    this.cardViewsButtonTextView = cardViewsButtonTextView;
    this.historyButton = historyButton;
    this.historyButtonTextView = historyButtonTextView;
    this.refreshButton = refreshButton;
    this.refreshButtonTextView = refreshButtonTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so attaching the root and supplying its layout parameters
   * is up to the caller.
   */
  @NonNull
  public static DialogPayManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the dialog's own root, the view bind needs, while parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_pay_manage, parent, false);
    // attachToParent true with a null parent cannot work, because addView is called on parent
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field-name order, with id updated before each. For example, if historyButton
    // and title were both missing, the message would name historyButton, and title would not be
    // checked.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.cardViewsButton;
      LinearLayout cardViewsButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewsButton == null) {
        break missingId;
      }

      id = R.id.cardViewsButtonTextView;
      TextView cardViewsButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewsButtonTextView == null) {
        break missingId;
      }

      id = R.id.historyButton;
      LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.historyButtonTextView;
      TextView historyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyButtonTextView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      LinearLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshButtonTextView;
      TextView refreshButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshButtonTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every view is non-null here; the root cast to LinearLayout is the last thing that can
      // fail.
      return new DialogPayManageBinding((LinearLayout) rootView, amountTextView, cardViewsButton,
          cardViewsButtonTextView, historyButton, historyButtonTextView, refreshButton,
          refreshButtonTextView, title);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
