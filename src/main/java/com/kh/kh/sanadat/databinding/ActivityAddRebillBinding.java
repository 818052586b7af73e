/*
 * Gives typed, non-null access to every view of the activity_add_rebill layout, one public field
 * per required id plus a nested binding for the included vedioUrlLayout. Either inflate overload
 * creates the tree and passes its root to bind. bind looks up the ids one after another, throws as
 * soon as one is missing, and otherwise builds the object through the private constructor. Once
 * built, the fields never change, and getRoot exposes the LinearLayout at the top of the tree.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

/**
 * Every instance is fully populated: the constructor is private and reached only through bind once
 * all of the views have been found.
 */
public final class ActivityAddRebillBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to it; a differently typed root
   * throws ClassCastException only after all the child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final AutoCompleteTextView bill;

  /**
   * Typed as the Material TextInputLayout rather than a platform widget, so the layout must use
   * that class for this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayout billLy;

  @NonNull
  public final RadioButton buy;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final EditText curPrice;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioButton dain;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final RadioButton madin;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final ImageView pageSet;

  @NonNull
  public final Button save;

  @NonNull
  public final RadioButton sell;

  @NonNull
  public final Spinner storeSpinner1;

  @NonNull
  public final TextView storetv;

  @NonNull
  public final LinearLayout storlay;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  /**
   * Wraps the included layout rather than holding a View, so its inner views are read through
   * VedioUrlLayoutBinding.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Stores each argument as given; the null checks in bind are what make every field safe to
   * dereference.
   */
  private ActivityAddRebillBinding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull AutoCompleteTextView bill, @NonNull TextInputLayout billLy, @NonNull RadioButton buy,
      @NonNull Spinner cBoxSpinner, @NonNull Button cancel, @NonNull LinearLayout cboxLy,
      @NonNull EditText curPrice, @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay,
      @NonNull TextView cuttv, @NonNull RadioButton dain, @NonNull TextView date,
      @NonNull ImageView delLol, @NonNull AutoCompleteTextView hpDet,
      @NonNull AutoCompleteTextView lol, @NonNull RadioButton madin, @NonNull ImageView micDet,
      @NonNull ImageView pageSet, @NonNull Button save, @NonNull RadioButton sell,
      @NonNull Spinner storeSpinner1, @NonNull TextView storetv, @NonNull LinearLayout storlay,
      @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.add2 = add2;
    this.bill = bill;
    this.billLy = billLy;
    this.buy = buy;
    this.cBoxSpinner = cBoxSpinner;
    this.cancel = cancel;
    this.cboxLy = cboxLy;
    this.curPrice = curPrice;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.cuttv = cuttv;
    this.dain = dain;
    this.date = date;
    this.delLol = delLol;
    this.hpDet = hpDet;
    this.lol = lol;
    this.madin = madin;
    this.micDet = micDet;
    this.pageSet = pageSet;
    this.save = save;
    this.sell = sell;
    this.storeSpinner1 = storeSpinner1;
    this.storetv = storetv;
    this.storlay = storlay;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  /**
   * Returns the narrower LinearLayout type instead of the interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and false, producing a detached tree
   * whose root layout parameters are ignored by LayoutInflater.
   */
  @NonNull
  public static ActivityAddRebillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityAddRebillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned View is this layout's root and never
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_add_rebill, parent, false);
    // Attachment happens before bind runs, so a failing lookup still leaves the new view inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding returned here wraps the same root that may now be a child of parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree containing these ids. The search covers descendants of rootView, in
   * the sequence below, and the first absent id in that sequence is the one reported.
   */
  @NonNull
  public static ActivityAddRebillBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labelled block lets each failed check jump past the return, with id still set to the id
    // that was just searched.
    missingId: {
      // Each id is stored in id before its lookup so the error path can name it; for example, if
      // add2 is missing, the search stops here and the message names R.id.add2.
      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.bill;
      AutoCompleteTextView bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.billLy;
      TextInputLayout billLy = ViewBindings.findChildViewById(rootView, id);
      if (billLy == null) {
        break missingId;
      }

      id = R.id.buy;
      RadioButton buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.cBoxSpinner;
      Spinner cBoxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cBoxSpinner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cboxLy;
      LinearLayout cboxLy = ViewBindings.findChildViewById(rootView, id);
      if (cboxLy == null) {
        break missingId;
      }

      id = R.id.curPrice;
      EditText curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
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

      id = R.id.dain;
      RadioButton dain = ViewBindings.findChildViewById(rootView, id);
      if (dain == null) {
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

      id = R.id.madin;
      RadioButton madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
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

      id = R.id.sell;
      RadioButton sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.storeSpinner1;
      Spinner storeSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (storeSpinner1 == null) {
        break missingId;
      }

      id = R.id.storetv;
      TextView storetv = ViewBindings.findChildViewById(rootView, id);
      if (storetv == null) {
        break missingId;
      }

      id = R.id.storlay;
      LinearLayout storlay = ViewBindings.findChildViewById(rootView, id);
      if (storlay == null) {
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

      // The include is looked up last; its root is fetched as a plain View and handed to the
      // nested binding.
      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // Created only after the null check above, so VedioUrlLayoutBinding.bind never receives null
      // from here.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // The root is cast only once every lookup has passed; the nested binding takes the place of
      // the raw vedioUrlLayout view in the arguments.
      return new ActivityAddRebillBinding((LinearLayout) rootView, add2, bill, billLy, buy,
          cBoxSpinner, cancel, cboxLy, curPrice, curSpinner1, curlay, cuttv, dain, date, delLol,
          hpDet, lol, madin, micDet, pageSet, save, sell, storeSpinner1, storetv, storlay,
          subSpinner1, subSpinner1tv, sublay, binding_vedioUrlLayout);
    }
    // Reached only through a break, so id is always the one whose lookup returned null;
    // getResourceName turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and the resource name in the message says which
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
