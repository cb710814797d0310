/*
 * Binds the fragment_search_widget layout, a RelativeLayout root, to seven required children: two
 * ImageButtons, a ListView, an EditText and three RelativeLayouts. inflate produces the tree and
 * forwards it to bind, which looks the children up under the root in a fixed order. A complete
 * lookup yields a holder with final fields, and the first absent ID ends bind with a
 * NullPointerException naming that resource.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class FragmentSearchWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout requestFocusLayout;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout searchWidgetOverlay;

  /**
   * Found by ID lookup rather than taken from the root, so the layout must give some view the ID
   * widget or bind throws.
   */
  @NonNull
  public final RelativeLayout widget;

  private FragmentSearchWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ListView listView,
      @NonNull RelativeLayout requestFocusLayout, @NonNull ImageButton searchButton,
      @NonNull EditText searchEditText, @NonNull RelativeLayout searchWidgetOverlay,
      @NonNull RelativeLayout widget) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.listView = listView;
    this.requestFocusLayout = requestFocusLayout;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchWidgetOverlay = searchWidgetOverlay;
    this.widget = widget;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root; attachment happens below
    // only on request, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_search_widget, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException before any child
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last looked-up view, used in the error if it is missing.
    int id;
    // Lookups run clearButton, listView, requestFocusLayout, searchButton, searchEditText,
    // search_widget_overlay, widget; if several are absent, the error names only the earliest.
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.requestFocusLayout;
      RelativeLayout requestFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestFocusLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_widget_overlay;
      RelativeLayout searchWidgetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchWidgetOverlay == null) {
        break missingId;
      }

      id = R.id.widget;
      RelativeLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; the root cast throws ClassCastException
      // if the top view is not a RelativeLayout.
      return new FragmentSearchWidgetBinding((RelativeLayout) rootView, clearButton, listView,
          requestFocusLayout, searchButton, searchEditText, searchWidgetOverlay, widget);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
