/*
 * Gives typed access to a dialog layout whose RelativeLayout root holds a form layout, title and
 * body text views, a divider, a bottom layout, and sign-in and cancel buttons. inflate inflates
 * the layout and passes the root to bind. bind resolves the seven children by id in a fixed order
 * and throws on the first one missing, so every public field of a returned instance is set.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

public final class DialogEmailRegisteredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so only View methods apply.
   */
  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final LinearLayout buttonBottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /**
   * Private, reached only from bind after all seven views are found; textView and title are both
   * TextView, so the argument order in bind must match this parameter order.
   */
  private DialogEmailRegisteredBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonBottomDivider, @NonNull LinearLayout buttonBottomLayout,
      @NonNull Button cancelButton, @NonNull LinearLayout formLayout, @NonNull Button signInButton,
      @NonNull TextView textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonBottomLayout = buttonBottomLayout;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.signInButton = signInButton;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the next step adds root to parent only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_email_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailRegisteredBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first null, so a layout missing several views
      // reports only the earliest one.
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
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // R.id.title is also looked up by DialogConfirmationPayuBinding; each search covers only the
      // children of the root passed in, so the two layouts do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to RelativeLayout only once every lookup has succeeded; another root type throws
      // ClassCastException.
      return new DialogEmailRegisteredBinding((RelativeLayout) rootView, buttonBottomDivider,
          buttonBottomLayout, cancelButton, formLayout, signInButton, textView, title);
    }
    // For example, if formLayout is absent, id is R.id.formLayout and the message names it, and
    // signInButton, textView and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
