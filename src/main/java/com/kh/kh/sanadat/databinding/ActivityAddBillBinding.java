/*
 * Wraps the activity_add_bill layout, whose root must be a LinearLayout, and holds typed
 * references to its required children: radio buttons, spinners, text inputs, Material
 * TextInputLayouts, image views, buttons and one nested binding for an included sub-layout.
 * Callers get an instance from either inflate method, which inflates and then delegates to bind,
 * or by calling bind directly on an existing tree. bind searches each id in a fixed order and
 * stops at the first child it cannot find. Every reference is final and set once in the private
 * constructor, so the binding stays tied to the tree it was built from.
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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

public final class ActivityAddBillBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final AutoCompleteTextView bill;

  /**
   * The group and each RadioButton field are looked up separately by id; nothing here links any
   * button to this group.
   */
  @NonNull
  public final RadioGroup billCatLay;

  /**
   * A Material TextInputLayout, the container type on which hint and error text are set, held
   * apart from any text field.
   */
  @NonNull
  public final TextInputLayout billLy;

  @NonNull
  public final LinearLayout btgl;

  @NonNull
  public final RadioButton buy;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final ImageView cam;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final EditText curPrice;

  @NonNull
  public final TextInputLayout curPricely;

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
  public final LinearLayout lolLy;

  @NonNull
  public final RadioButton madin;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final TextView newreturn;

  @NonNull
  public final RadioButton nprod;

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
   * A nested binding rather than a View, so children of the included layout are reached through
   * it.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  @NonNull
  public final RadioButton wprod;

  /**
   * Arguments are positional and several share a type (Spinner, TextView, LinearLayout,
   * RadioButton). Swapping two of the same type still compiles but wires the wrong view, so the
   * order here must match the call in bind.
   */
  private ActivityAddBillBinding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull AutoCompleteTextView bill, @NonNull RadioGroup billCatLay,
      @NonNull TextInputLayout billLy, @NonNull LinearLayout btgl, @NonNull RadioButton buy,
      @NonNull Spinner cBoxSpinner, @NonNull ImageView cam, @NonNull Button cancel,
      @NonNull LinearLayout cboxLy, @NonNull EditText curPrice,
      @NonNull TextInputLayout curPricely, @NonNull Spinner curSpinner1,
      @NonNull LinearLayout curlay, @NonNull TextView cuttv, @NonNull RadioButton dain,
      @NonNull TextView date, @NonNull ImageView delLol, @NonNull AutoCompleteTextView hpDet,
      @NonNull AutoCompleteTextView lol, @NonNull LinearLayout lolLy,
      @NonNull RadioButton madin, @NonNull ImageView micDet, @NonNull TextView newreturn,
      @NonNull RadioButton nprod, @NonNull ImageView pageSet, @NonNull Button save,
      @NonNull RadioButton sell, @NonNull Spinner storeSpinner1, @NonNull TextView storetv,
      @NonNull LinearLayout storlay, @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv,
      @NonNull LinearLayout sublay, @NonNull VedioUrlLayoutBinding vedioUrlLayout,
      @NonNull RadioButton wprod) {
    this.rootView = rootView;
    this.add2 = add2;
    this.bill = bill;
    this.billCatLay = billCatLay;
    this.billLy = billLy;
    this.btgl = btgl;
    this.buy = buy;
    this.cBoxSpinner = cBoxSpinner;
    this.cam = cam;
    this.cancel = cancel;
    this.cboxLy = cboxLy;
    this.curPrice = curPrice;
    this.curPricely = curPricely;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.cuttv = cuttv;
    this.dain = dain;
    this.date = date;
    this.delLol = delLol;
    this.hpDet = hpDet;
    this.lol = lol;
    this.lolLy = lolLy;
    this.madin = madin;
    this.micDet = micDet;
    this.newreturn = newreturn;
    this.nprod = nprod;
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
    this.wprod = wprod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the parent can still provide layout params; attaching
    // happens by hand below only when asked, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout missing any child fails in bind just as a direct
    // bind call would.
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups follow the fixed order below and stop at the first absent view; if both buy and sell
    // were absent, the message would name buy.
    missingId: {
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

      id = R.id.billCatLay;
      // Each lookup result is cast to the declared type when assigned, so a view of an unrelated
      // class under this id throws ClassCastException instead of breaking out to the missing-view
      // error.
      RadioGroup billCatLay = ViewBindings.findChildViewById(rootView, id);
      if (billCatLay == null) {
        break missingId;
      }

      id = R.id.billLy;
      TextInputLayout billLy = ViewBindings.findChildViewById(rootView, id);
      if (billLy == null) {
        break missingId;
      }

      id = R.id.btgl;
      LinearLayout btgl = ViewBindings.findChildViewById(rootView, id);
      if (btgl == null) {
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

      id = R.id.cam;
      ImageView cam = ViewBindings.findChildViewById(rootView, id);
      if (cam == null) {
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
      // Found as an EditText, so any subclass of EditText declared under this id also satisfies
      // the lookup.
      EditText curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.curPricely;
      TextInputLayout curPricely = ViewBindings.findChildViewById(rootView, id);
      if (curPricely == null) {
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

      id = R.id.lolLy;
      LinearLayout lolLy = ViewBindings.findChildViewById(rootView, id);
      if (lolLy == null) {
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

      id = R.id.newreturn;
      TextView newreturn = ViewBindings.findChildViewById(rootView, id);
      if (newreturn == null) {
        break missingId;
      }

      id = R.id.nprod;
      RadioButton nprod = ViewBindings.findChildViewById(rootView, id);
      if (nprod == null) {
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

      id = R.id.vedioUrlLayout;
      // Found as a plain View and then passed to the nested binding's own bind method on the next
      // step.
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // Checked only after the nested binding has been built, so a missing wprod is reported only
      // once the included layout has been found and bound.
      id = R.id.wprod;
      RadioButton wprod = ViewBindings.findChildViewById(rootView, id);
      if (wprod == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all 36 child references have been resolved.
      return new ActivityAddBillBinding((LinearLayout) rootView, add2, bill, billCatLay, billLy,
          btgl, buy, cBoxSpinner, cam, cancel, cboxLy, curPrice, curPricely, curSpinner1, curlay,
          cuttv, dain, date, delLol, hpDet, lol, lolLy, madin, micDet, newreturn, nprod, pageSet,
          save, sell, storeSpinner1, storetv, storlay, subSpinner1, subSpinner1tv, sublay,
          binding_vedioUrlLayout, wprod);
    }
    // getResourceName turns the int id into a readable name such as "com.kh.kh.sanadat:id/wprod",
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; it signals a
    // layout that lacks a view with the expected id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
