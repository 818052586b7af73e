/*
 * Binds the views of the activity_add_offer_bill layout to typed, non-null fields. The two inflate
 * methods inflate the layout and pass its root to bind, which callers may also call directly on an
 * existing view. bind checks the ids in a fixed order and builds an instance through the private
 * constructor only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first id that was not found. The nested layout at vedioUrlLayout is exposed as its own
 * binding object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityAddOfferBillBinding implements ViewBinding {
  /**
   * The root view bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final LinearLayout gl;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final RadioButton noCat;

  @NonNull
  public final ImageView pageSet;

  @NonNull
  public final Button save;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  /**
   * Binding for the included layout; unlike the other fields it is not itself a view, and the
   * views inside it are reached through it.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  @NonNull
  public final RadioButton withCat;

  /**
   * Only bind calls this, after every argument has passed its null check, so each public field
   * ends up non-null.
   */
  private ActivityAddOfferBillBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay, @NonNull TextView cuttv,
      @NonNull TextView date, @NonNull ImageView delLol, @NonNull LinearLayout gl,
      @NonNull AutoCompleteTextView hpDet, @NonNull AutoCompleteTextView lol,
      @NonNull ImageView micDet, @NonNull RadioButton noCat, @NonNull ImageView pageSet,
      @NonNull Button save, @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv,
      @NonNull LinearLayout sublay, @NonNull VedioUrlLayoutBinding vedioUrlLayout,
      @NonNull RadioButton withCat) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.cuttv = cuttv;
    this.date = date;
    this.delLol = delLol;
    this.gl = gl;
    this.hpDet = hpDet;
    this.lol = lol;
    this.micDet = micDet;
    this.noCat = noCat;
    this.pageSet = pageSet;
    this.save = save;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
    this.vedioUrlLayout = vedioUrlLayout;
    this.withCat = withCat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOfferBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOfferBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attachToRoot is false; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_add_offer_bill, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOfferBillBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // The labelled block holds every lookup; the first null breaks out of it, skipping the
    // constructor, with id left at the failed lookup so the code below can report it.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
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

      id = R.id.gl;
      LinearLayout gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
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

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.noCat;
      RadioButton noCat = ViewBindings.findChildViewById(rootView, id);
      if (noCat == null) {
        break missingId;
      }

      id = R.id.pageSet;
      ImageView pageSet = ViewBindings.findChildViewById(rootView, id);
      if (pageSet == null) {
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
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // The nested binding is built before withCat is looked up, so any failure from binding the
      // included layout surfaces before a missing withCat could be reported.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // Checked last, after the nested binding; the constructor receives the nested binding in
      // place of the raw included view.
      id = R.id.withCat;
      RadioButton withCat = ViewBindings.findChildViewById(rootView, id);
      if (withCat == null) {
        break missingId;
      }

      return new ActivityAddOfferBillBinding((LinearLayout) rootView, cancel, curSpinner1, curlay,
          cuttv, date, delLol, gl, hpDet, lol, micDet, noCat, pageSet, save, subSpinner1,
          subSpinner1tv, sublay, binding_vedioUrlLayout, withCat);
    }
    // Converts the failed id to its resource name, so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
