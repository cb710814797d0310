/*
 * Binds the fragment_messages_widget layout, whose root is a RelativeLayout, to four required
 * children: a ListView, two LinearLayouts and a TextView. inflate builds the tree and hands it to
 * bind, which looks the children up in order and either returns a filled holder or throws a
 * NullPointerException naming the first missing ID.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class FragmentMessagesWidgetBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout listViewEmpty;

  @NonNull
  public final LinearLayout listViewEmptyHome;

  @NonNull
  public final TextView listViewEmptyText;

  private FragmentMessagesWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull LinearLayout listViewEmpty,
      @NonNull LinearLayout listViewEmptyHome, @NonNull TextView listViewEmptyText) {
    this.rootView = rootView;
    this.listView = listView;
    this.listViewEmpty = listViewEmpty;
    this.listViewEmptyHome = listViewEmptyHome;
    this.listViewEmptyText = listViewEmptyText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentMessagesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params, but never attached by the inflater,
    // so root is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_messages_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last looked-up view, used in the error if it is missing.
    int id;
    // Lookup order is listView, listViewEmpty, listViewEmptyHome, listViewEmptyText; if several
    // are absent, only the first in that order is reported.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViewEmpty;
      LinearLayout listViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listViewEmpty == null) {
        break missingId;
      }

      id = R.id.listViewEmptyHome;
      LinearLayout listViewEmptyHome = ViewBindings.findChildViewById(rootView, id);
      if (listViewEmptyHome == null) {
        break missingId;
      }

      id = R.id.listViewEmptyText;
      TextView listViewEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (listViewEmptyText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-ID error.
      return new FragmentMessagesWidgetBinding((RelativeLayout) rootView, listView, listViewEmpty,
          listViewEmptyHome, listViewEmptyText);
    }
    // Resolves the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
