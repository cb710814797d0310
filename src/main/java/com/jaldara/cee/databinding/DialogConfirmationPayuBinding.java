/*
 * Gives typed access to a dialog layout with a ConstraintLayout root, two text views and an image.
 * Both inflate overloads end in bind, which looks up blik_text, phone_image and title in that
 * order and throws on the first one absent; a returned binding has all three fields set.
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

public final class DialogConfirmationPayuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blikText;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, once every view is found.
   */
  private DialogConfirmationPayuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blikText, @NonNull ImageView phoneImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.blikText = blikText;
    this.phoneImage = phoneImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationPayuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationPayuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the next step rather than by the inflater; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirmation_payu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationPayuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // The ids here are underscored while the fields are camel case; for example, blik_text backs
      // blikText.
      id = R.id.blik_text;
      TextView blikText = ViewBindings.findChildViewById(rootView, id);
      if (blikText == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed; another root type
      // throws ClassCastException.
      return new DialogConfirmationPayuBinding((ConstraintLayout) rootView, blikText, phoneImage,
          title);
    }
    // If only title is missing, id is R.id.title here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
