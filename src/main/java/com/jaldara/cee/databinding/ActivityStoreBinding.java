/*
 * Binds the view tree of R.layout.activity_store, whose root must be a RelativeLayout, to
 * thirty-three final public fields. The inflate overloads create the tree and hand it to bind.
 * bind looks up each field's view by id in a fixed order and calls the private constructor only
 * after every lookup succeeds. The numbered views come in three sets of seven, each bound from ids
 * whose suffix 1 to 7 matches the field name. If any view is absent, bind throws a
 * NullPointerException naming the first missing id, so a caller holds a complete binding or none.
 */
package com.jaldara.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldara.cee.R;

/**
 * This class holds a reference to views of a user interface within a layout file using View Binding.
 * It provides references to views that you can reference from your code, eliminating the need to call 
 * {@link android.app.Activity#findViewById} or {@link View#findViewById} to initialize the views.
 */
public final class ActivityStoreBinding implements ViewBinding {
  /**
   * The inflated root itself; unlike every public field it is not looked up by id but cast from
   * the view passed to bind, and it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView hours;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView phoneNumber;

  /**
   * regularHours1 to regularHours7 each hold the TextView whose id carries the same suffix; bind
   * keeps no link between them and the same-numbered fields of the other two sets.
   */
  @NonNull
  public final TextView regularHours1;

  @NonNull
  public final TextView regularHours2;

  @NonNull
  public final TextView regularHours3;

  @NonNull
  public final TextView regularHours4;

  @NonNull
  public final TextView regularHours5;

  @NonNull
  public final TextView regularHours6;

  @NonNull
  public final TextView regularHours7;

  /**
   * Bound from ids regularHoursDayOfWeek1 to regularHoursDayOfWeek7, one view per suffix, checked
   * in ascending order in bind.
   */
  @NonNull
  public final TextView regularHoursDayOfWeek1;

  @NonNull
  public final TextView regularHoursDayOfWeek2;

  @NonNull
  public final TextView regularHoursDayOfWeek3;

  @NonNull
  public final TextView regularHoursDayOfWeek4;

  @NonNull
  public final TextView regularHoursDayOfWeek5;

  @NonNull
  public final TextView regularHoursDayOfWeek6;

  @NonNull
  public final TextView regularHoursDayOfWeek7;

  /**
   * Bound from ids regularHoursLayout1 to regularHoursLayout7; these are looked up after both
   * TextView sets, so they are reported as missing only when those fourteen views were all found.
   */
  @NonNull
  public final RelativeLayout regularHoursLayout1;

  @NonNull
  public final RelativeLayout regularHoursLayout2;

  @NonNull
  public final RelativeLayout regularHoursLayout3;

  @NonNull
  public final RelativeLayout regularHoursLayout4;

  @NonNull
  public final RelativeLayout regularHoursLayout5;

  @NonNull
  public final RelativeLayout regularHoursLayout6;

  @NonNull
  public final RelativeLayout regularHoursLayout7;

  /**
   * Found by id among the root's children, while rootView is the root itself; both are
   * RelativeLayouts, but getRoot returns only rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton showMeTheWayButton;

  @NonNull
  public final ScrollView storeContentContainer;

  /**
   * Private, so only bind creates instances. Many parameters share the TextView type, so swapping
   * two arguments still compiles; the call in bind must list them in exactly this order.
   */
  private ActivityStoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageButton callButton, @NonNull TextView distance, @NonNull TextView hours,
      @NonNull LinearLayout linearLayout, @NonNull FragmentContainerView map,
      @NonNull TextView name, @NonNull TextView open, @NonNull TextView phoneNumber,
      @NonNull TextView regularHours1, @NonNull TextView regularHours2,
      @NonNull TextView regularHours3, @NonNull TextView regularHours4,
      @NonNull TextView regularHours5, @NonNull TextView regularHours6,
      @NonNull TextView regularHours7, @NonNull TextView regularHoursDayOfWeek1,
      @NonNull TextView regularHoursDayOfWeek2, @NonNull TextView regularHoursDayOfWeek3,
      @NonNull TextView regularHoursDayOfWeek4, @NonNull TextView regularHoursDayOfWeek5,
      @NonNull TextView regularHoursDayOfWeek6, @NonNull TextView regularHoursDayOfWeek7,
      @NonNull RelativeLayout regularHoursLayout1,
      @NonNull RelativeLayout regularHoursLayout2,
      @NonNull RelativeLayout regularHoursLayout3,
      @NonNull RelativeLayout regularHoursLayout4,
      @NonNull RelativeLayout regularHoursLayout5,
      @NonNull RelativeLayout regularHoursLayout6,
      @NonNull RelativeLayout regularHoursLayout7, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageButton showMeTheWayButton, @NonNull ScrollView storeContentContainer) {
    this.rootView = rootView;
    this.address = address;
    this.callButton = callButton;
    this.distance = distance;
    this.hours = hours;
    this.linearLayout = linearLayout;
    this.map = map;
    this.name = name;
    this.open = open;
    this.phoneNumber = phoneNumber;
    this.regularHours1 = regularHours1;
    this.regularHours2 = regularHours2;
    this.regularHours3 = regularHours3;
    this.regularHours4 = regularHours4;
    this.regularHours5 = regularHours5;
    this.regularHours6 = regularHours6;
    this.regularHours7 = regularHours7;
    this.regularHoursDayOfWeek1 = regularHoursDayOfWeek1;
    this.regularHoursDayOfWeek2 = regularHoursDayOfWeek2;
    this.regularHoursDayOfWeek3 = regularHoursDayOfWeek3;
    this.regularHoursDayOfWeek4 = regularHoursDayOfWeek4;
    this.regularHoursDayOfWeek5 = regularHoursDayOfWeek5;
    this.regularHoursDayOfWeek6 = regularHoursDayOfWeek6;
    this.regularHoursDayOfWeek7 = regularHoursDayOfWeek7;
    this.regularHoursLayout1 = regularHoursLayout1;
    this.regularHoursLayout2 = regularHoursLayout2;
    this.regularHoursLayout3 = regularHoursLayout3;
    this.regularHoursLayout4 = regularHoursLayout4;
    this.regularHoursLayout5 = regularHoursLayout5;
    this.regularHoursLayout6 = regularHoursLayout6;
    this.regularHoursLayout7 = regularHoursLayout7;
    this.relativeLayout = relativeLayout;
    this.showMeTheWayButton = showMeTheWayButton;
    this.storeContentContainer = storeContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared with the narrower RelativeLayout return type, so callers can use the root as a
    // RelativeLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must place the
    // returned root in a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout parameters,
    // and attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step sets id before searching, so after any break id already names the absent view; the
    // order of these steps decides which id is reported when several are absent.
    missingId: {
      id = R.id.address;
      // findChildViewById returns null when no child has this id; the result is cast to the
      // declared type, so a view of another type gives ClassCastException rather than the message
      // below.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The numbered sets are checked one set at a time, from 1 to 7. For example, if
      // regularHours3 and regularHoursDayOfWeek1 are both absent, only regularHours3 is named,
      // because its set comes first.
      id = R.id.regularHours1;
      TextView regularHours1 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours1 == null) {
        break missingId;
      }

      id = R.id.regularHours2;
      TextView regularHours2 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours2 == null) {
        break missingId;
      }

      id = R.id.regularHours3;
      TextView regularHours3 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours3 == null) {
        break missingId;
      }

      id = R.id.regularHours4;
      TextView regularHours4 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours4 == null) {
        break missingId;
      }

      id = R.id.regularHours5;
      TextView regularHours5 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours5 == null) {
        break missingId;
      }

      id = R.id.regularHours6;
      TextView regularHours6 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours6 == null) {
        break missingId;
      }

      id = R.id.regularHours7;
      TextView regularHours7 = ViewBindings.findChildViewById(rootView, id);
      if (regularHours7 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek1;
      TextView regularHoursDayOfWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek1 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek2;
      TextView regularHoursDayOfWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek2 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek3;
      TextView regularHoursDayOfWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek3 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek4;
      TextView regularHoursDayOfWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek4 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek5;
      TextView regularHoursDayOfWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek5 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek6;
      TextView regularHoursDayOfWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek6 == null) {
        break missingId;
      }

      id = R.id.regularHoursDayOfWeek7;
      TextView regularHoursDayOfWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursDayOfWeek7 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout1;
      RelativeLayout regularHoursLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout1 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout2;
      RelativeLayout regularHoursLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout2 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout3;
      RelativeLayout regularHoursLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout3 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout4;
      RelativeLayout regularHoursLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout4 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout5;
      RelativeLayout regularHoursLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout5 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout6;
      RelativeLayout regularHoursLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout6 == null) {
        break missingId;
      }

      id = R.id.regularHoursLayout7;
      RelativeLayout regularHoursLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (regularHoursLayout7 == null) {
        break missingId;
      }

      // The last three lookups follow the numbered sets, so a missing view here is reported only
      // when all twenty-one numbered views were found.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.showMeTheWayButton;
      ImageButton showMeTheWayButton = ViewBindings.findChildViewById(rootView, id);
      if (showMeTheWayButton == null) {
        break missingId;
      }

      id = R.id.storeContentContainer;
      ScrollView storeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeContentContainer == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. The root is cast here, so a root
      // that is not a RelativeLayout fails with ClassCastException only after every child was
      // found.
      return new ActivityStoreBinding((RelativeLayout) rootView, address, callButton, distance,
          hours, linearLayout, map, name, open, phoneNumber, regularHours1, regularHours2,
          regularHours3, regularHours4, regularHours5, regularHours6, regularHours7,
          regularHoursDayOfWeek1, regularHoursDayOfWeek2, regularHoursDayOfWeek3,
          regularHoursDayOfWeek4, regularHoursDayOfWeek5, regularHoursDayOfWeek6,
          regularHoursDayOfWeek7, regularHoursLayout1, regularHoursLayout2, regularHoursLayout3,
          regularHoursLayout4, regularHoursLayout5, regularHoursLayout6, regularHoursLayout7,
          relativeLayout, showMeTheWayButton, storeContentContainer);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the first
    // absent id, e.g. one ending in id/storeContentContainer when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
