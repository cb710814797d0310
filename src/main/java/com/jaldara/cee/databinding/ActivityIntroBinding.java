/*
 * Wraps the inflated intro screen: inflate builds the view tree from R.layout.activity_intro and
 * hands its root to bind, which looks up each required child by id and stores it in a public final
 * field. bind can also be called on its own with a tree inflated elsewhere. An instance is only
 * created after every lookup has succeeded, so each view field it exposes is non-null. If any
 * lookup fails, bind throws before construction.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldara.cee.R;

/**
 * Binding for R.layout.activity_intro. radioGroup holds exactly the three page radio buttons,
 * in page order.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to RelativeLayout, so the top element of
   * activity_intro must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private because bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull Button nextButton, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull Button skipButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  /**
   * Returns the layout root that bind received. When inflate attached it, this is the child that
   * was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a parent,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which is the view
    // bind expects and casts. parent is still used to build the root's LayoutParams, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      // The generic lookup takes the declared type, so a view under this id of another class
      // throws ClassCastException on assignment instead of reaching the null check.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityIntroBinding((RelativeLayout) rootView, closeButton, nextButton,
          radioButton0, radioButton1, radioButton2, radioGroup, skipButton, viewPager);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
