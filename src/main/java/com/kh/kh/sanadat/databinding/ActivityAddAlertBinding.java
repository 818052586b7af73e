/*
 * Wraps the activity_add_alert layout, whose root must be a LinearLayout, and holds a typed
 * reference to each required child view plus a nested binding for one included sub-layout. Both
 * inflate methods end in bind, which looks up each child by id and stops at the first one it
 * cannot find. All references are fixed in the private constructor, so a binding describes one
 * view tree and must be rebuilt if that tree is replaced.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityAddAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final LinearLayout lolLy;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final Button save;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  /**
   * Holds a binding object for the included layout rather than its bare View, so that layout's
   * children are reached through this field.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull Button cancel, @NonNull TextView date, @NonNull ImageView delLol,
      @NonNull AutoCompleteTextView hpDet, @NonNull AutoCompleteTextView lol,
      @NonNull LinearLayout lolLy, @NonNull ImageView micDet, @NonNull Button save,
      @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.add2 = add2;
    this.cancel = cancel;
    this.date = date;
    this.delLol = delLol;
    this.hpDet = hpDet;
    this.lol = lol;
    this.lolLy = lolLy;
    this.micDet = micDet;
    this.save = save;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent can still supply layout params;
    // attaching is done by hand below only when asked, which means a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAlertBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the fixed order below, so only the first absent view is reported; for
    // example, if both cancel and save are absent, the error names cancel.
    missingId: {
      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delLol;
      ImageView delLol = ViewBindings.findChildViewById(rootView, id);
      if (delLol == null) {
        break missingId;
      }

      id = R.id.hpDet;
      AutoCompleteTextView hpDet = ViewBindings.findChildViewById(rootView, id);
      if (hpDet == null) {
        break missingId;
      }

      id = R.id.lol;
      AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
      if (lol == null) {
        break missingId;
      }

      id = R.id.lolLy;
      LinearLayout lolLy = ViewBindings.findChildViewById(rootView, id);
      if (lolLy == null) {
        break missingId;
      }

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.subSpinner1;
      Spinner subSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1 == null) {
        break missingId;
      }

      id = R.id.subSpinner1tv;
      TextView subSpinner1tv = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1tv == null) {
        break missingId;
      }

      id = R.id.sublay;
      LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
      if (sublay == null) {
        break missingId;
      }

      id = R.id.vedioUrlLayout;
      // Found as a plain View and then handed to the nested binding's own bind method.
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityAddAlertBinding((LinearLayout) rootView, add2, cancel, date, delLol, hpDet,
          lol, lolLy, micDet, save, subSpinner1, subSpinner1tv, sublay, binding_vedioUrlLayout);
    }
    // getResourceName turns the int id into a readable name such as "com.kh.kh.sanadat:id/save",
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
