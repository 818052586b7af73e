/*
 * Gives typed, non-null access to the views of the bill_setting layout, so callers can read and
 * wire its switches, text views, linear layouts and image views without their own id lookups. A
 * caller either inflates the layout through an inflate overload, which hands the new tree to bind,
 * or passes an already inflated tree to bind directly. bind looks up each required child by id, in
 * field order, and passes the views to the private constructor only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * RelativeLayout, and every field is final, so a binding never changes after bind returns it.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Implements ViewBinding, so it can be passed wherever the library expects a binding that exposes
 * getRoot.
 */
public final class BillSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view passed to bind, cast to
   * RelativeLayout, so it is the root whether or not it was attached to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and is assigned only in the constructor, which only bind
   * calls, with views it has already null-checked; callers can use them without null checks.
   */
  @NonNull
  public final ImageView addIS;

  /**
   * Switches are handed out as found. This class sets no checked state and no listener on any
   * view, so reading or wiring them is left wholly to the caller.
   */
  @NonNull
  public final Switch addtax;

  @NonNull
  public final LinearLayout bill1ly;

  @NonNull
  public final TextView bill1tv;

  @NonNull
  public final LinearLayout bill2ly;

  @NonNull
  public final TextView bill2tv;

  @NonNull
  public final LinearLayout billLyf1;

  @NonNull
  public final LinearLayout billLyf2;

  @NonNull
  public final LinearLayout billLyf3;

  @NonNull
  public final LinearLayout billLyf4;

  @NonNull
  public final LinearLayout billNote;

  @NonNull
  public final TextView billNoteTv;

  @NonNull
  public final TextView billf1tv;

  @NonNull
  public final TextView billf2tv;

  @NonNull
  public final TextView billf3tv;

  @NonNull
  public final TextView billf4tv;

  @NonNull
  public final Switch bonusadw;

  @NonNull
  public final Switch bonussw;

  @NonNull
  public final TextView codeSizeSt;

  @NonNull
  public final LinearLayout defbouns;

  @NonNull
  public final TextView defbounstv;

  @NonNull
  public final Switch discountPersw;

  @NonNull
  public final Switch discountsw;

  @NonNull
  public final Switch dontSell;

  @NonNull
  public final Switch exdateActivation;

  @NonNull
  public final TextView freeBillName;

  @NonNull
  public final LinearLayout freeBillNameLy;

  @NonNull
  public final TextView freeBillTitle;

  @NonNull
  public final LinearLayout freeBillTitleLy;

  @NonNull
  public final Switch isStore;

  @NonNull
  public final Switch isunit;

  @NonNull
  public final ImageView minusIS;

  @NonNull
  public final Switch multiProds;

  @NonNull
  public final LinearLayout offerly;

  @NonNull
  public final TextView offertv;

  @NonNull
  public final Switch repeatBarcode;

  @NonNull
  public final LinearLayout sellerLy;

  @NonNull
  public final TextView sellerTv;

  @NonNull
  public final Switch showAmountTotal;

  @NonNull
  public final Switch showCodeSw;

  @NonNull
  public final Switch showExdateInBill;

  @NonNull
  public final Switch showbillsw;

  @NonNull
  public final Switch showmore;

  @NonNull
  public final Switch showprodsw;

  @NonNull
  public final LinearLayout vatLy;

  @NonNull
  public final TextView vatTv;

  /**
   * Private, so bind is the only way to build one. Many parameters share a type, so swapping two
   * Switch or LinearLayout arguments here or in the call in bind would still compile yet wire
   * fields to the wrong views; keep both lists in field order.
   */
  private BillSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIS,
      @NonNull Switch addtax, @NonNull LinearLayout bill1ly, @NonNull TextView bill1tv,
      @NonNull LinearLayout bill2ly, @NonNull TextView bill2tv, @NonNull LinearLayout billLyf1,
      @NonNull LinearLayout billLyf2, @NonNull LinearLayout billLyf3, @NonNull LinearLayout billLyf4,
      @NonNull LinearLayout billNote, @NonNull TextView billNoteTv, @NonNull TextView billf1tv,
      @NonNull TextView billf2tv, @NonNull TextView billf3tv, @NonNull TextView billf4tv,
      @NonNull Switch bonusadw, @NonNull Switch bonussw, @NonNull TextView codeSizeSt,
      @NonNull LinearLayout defbouns, @NonNull TextView defbounstv, @NonNull Switch discountPersw,
      @NonNull Switch discountsw, @NonNull Switch dontSell, @NonNull Switch exdateActivation,
      @NonNull TextView freeBillName, @NonNull LinearLayout freeBillNameLy,
      @NonNull TextView freeBillTitle, @NonNull LinearLayout freeBillTitleLy,
      @NonNull Switch isStore, @NonNull Switch isunit, @NonNull ImageView minusIS,
      @NonNull Switch multiProds, @NonNull LinearLayout offerly, @NonNull TextView offertv,
      @NonNull Switch repeatBarcode, @NonNull LinearLayout sellerLy, @NonNull TextView sellerTv,
      @NonNull Switch showAmountTotal, @NonNull Switch showCodeSw, @NonNull Switch showExdateInBill,
      @NonNull Switch showbillsw, @NonNull Switch showmore, @NonNull Switch showprodsw,
      @NonNull LinearLayout vatLy, @NonNull TextView vatTv) {
    // Only plain assignments: the constructor neither checks nor changes the views, relying on the
    // checks in bind.
    this.rootView = rootView;
    this.addIS = addIS;
    this.addtax = addtax;
    this.bill1ly = bill1ly;
    this.bill1tv = bill1tv;
    this.bill2ly = bill2ly;
    this.bill2tv = bill2tv;
    this.billLyf1 = billLyf1;
    this.billLyf2 = billLyf2;
    this.billLyf3 = billLyf3;
    this.billLyf4 = billLyf4;
    this.billNote = billNote;
    this.billNoteTv = billNoteTv;
    this.billf1tv = billf1tv;
    this.billf2tv = billf2tv;
    this.billf3tv = billf3tv;
    this.billf4tv = billf4tv;
    this.bonusadw = bonusadw;
    this.bonussw = bonussw;
    this.codeSizeSt = codeSizeSt;
    this.defbouns = defbouns;
    this.defbounstv = defbounstv;
    this.discountPersw = discountPersw;
    this.discountsw = discountsw;
    this.dontSell = dontSell;
    this.exdateActivation = exdateActivation;
    this.freeBillName = freeBillName;
    this.freeBillNameLy = freeBillNameLy;
    this.freeBillTitle = freeBillTitle;
    this.freeBillTitleLy = freeBillTitleLy;
    this.isStore = isStore;
    this.isunit = isunit;
    this.minusIS = minusIS;
    this.multiProds = multiProds;
    this.offerly = offerly;
    this.offertv = offertv;
    this.repeatBarcode = repeatBarcode;
    this.sellerLy = sellerLy;
    this.sellerTv = sellerTv;
    this.showAmountTotal = showAmountTotal;
    this.showCodeSw = showCodeSw;
    this.showExdateInBill = showExdateInBill;
    this.showbillsw = showbillsw;
    this.showmore = showmore;
    this.showprodsw = showprodsw;
    this.vatLy = vatLy;
    this.vatTv = vatTv;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
   * params; this suits a root whose params are set later by the code that adds it.
   */
  @NonNull
  public static BillSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false, so the attach branch in the other overload
    // never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here. The inflater can then build layout
    // params matching the parent's type while still returning the layout root itself rather than
    // the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.bill_setting, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since parent.addView is then
    // called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BillSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // A labeled block: each failed lookup breaks out to the throw after the block, and the return
    // inside it is reached only when every lookup succeeds.
    missingId: {
      id = R.id.addIS;
      // findChildViewById returns a generic type cast to the variable's type, so a view that has
      // this id but a different class ends in a ClassCastException rather than a null.
      ImageView addIS = ViewBindings.findChildViewById(rootView, id);
      if (addIS == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first in this order
      // is named. For example, with both addtax and vatTv absent, the message names addtax.
      id = R.id.addtax;
      Switch addtax = ViewBindings.findChildViewById(rootView, id);
      if (addtax == null) {
        break missingId;
      }

      id = R.id.bill1ly;
      LinearLayout bill1ly = ViewBindings.findChildViewById(rootView, id);
      if (bill1ly == null) {
        break missingId;
      }

      id = R.id.bill1tv;
      TextView bill1tv = ViewBindings.findChildViewById(rootView, id);
      if (bill1tv == null) {
        break missingId;
      }

      id = R.id.bill2ly;
      LinearLayout bill2ly = ViewBindings.findChildViewById(rootView, id);
      if (bill2ly == null) {
        break missingId;
      }

      id = R.id.bill2tv;
      TextView bill2tv = ViewBindings.findChildViewById(rootView, id);
      if (bill2tv == null) {
        break missingId;
      }

      id = R.id.billLyf1;
      LinearLayout billLyf1 = ViewBindings.findChildViewById(rootView, id);
      if (billLyf1 == null) {
        break missingId;
      }

      id = R.id.billLyf2;
      LinearLayout billLyf2 = ViewBindings.findChildViewById(rootView, id);
      if (billLyf2 == null) {
        break missingId;
      }

      id = R.id.billLyf3;
      LinearLayout billLyf3 = ViewBindings.findChildViewById(rootView, id);
      if (billLyf3 == null) {
        break missingId;
      }

      id = R.id.billLyf4;
      LinearLayout billLyf4 = ViewBindings.findChildViewById(rootView, id);
      if (billLyf4 == null) {
        break missingId;
      }

      id = R.id.billNote;
      LinearLayout billNote = ViewBindings.findChildViewById(rootView, id);
      if (billNote == null) {
        break missingId;
      }

      id = R.id.billNoteTv;
      TextView billNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (billNoteTv == null) {
        break missingId;
      }

      id = R.id.billf1tv;
      TextView billf1tv = ViewBindings.findChildViewById(rootView, id);
      if (billf1tv == null) {
        break missingId;
      }

      id = R.id.billf2tv;
      TextView billf2tv = ViewBindings.findChildViewById(rootView, id);
      if (billf2tv == null) {
        break missingId;
      }

      id = R.id.billf3tv;
      TextView billf3tv = ViewBindings.findChildViewById(rootView, id);
      if (billf3tv == null) {
        break missingId;
      }

      id = R.id.billf4tv;
      TextView billf4tv = ViewBindings.findChildViewById(rootView, id);
      if (billf4tv == null) {
        break missingId;
      }

      id = R.id.bonusadw;
      Switch bonusadw = ViewBindings.findChildViewById(rootView, id);
      if (bonusadw == null) {
        break missingId;
      }

      id = R.id.bonussw;
      Switch bonussw = ViewBindings.findChildViewById(rootView, id);
      if (bonussw == null) {
        break missingId;
      }

      id = R.id.codeSizeSt;
      TextView codeSizeSt = ViewBindings.findChildViewById(rootView, id);
      if (codeSizeSt == null) {
        break missingId;
      }

      id = R.id.defbouns;
      LinearLayout defbouns = ViewBindings.findChildViewById(rootView, id);
      if (defbouns == null) {
        break missingId;
      }

      id = R.id.defbounstv;
      TextView defbounstv = ViewBindings.findChildViewById(rootView, id);
      if (defbounstv == null) {
        break missingId;
      }

      id = R.id.discountPersw;
      Switch discountPersw = ViewBindings.findChildViewById(rootView, id);
      if (discountPersw == null) {
        break missingId;
      }

      id = R.id.discountsw;
      Switch discountsw = ViewBindings.findChildViewById(rootView, id);
      if (discountsw == null) {
        break missingId;
      }

      id = R.id.dontSell;
      Switch dontSell = ViewBindings.findChildViewById(rootView, id);
      if (dontSell == null) {
        break missingId;
      }

      id = R.id.exdateActivation;
      Switch exdateActivation = ViewBindings.findChildViewById(rootView, id);
      if (exdateActivation == null) {
        break missingId;
      }

      id = R.id.freeBillName;
      TextView freeBillName = ViewBindings.findChildViewById(rootView, id);
      if (freeBillName == null) {
        break missingId;
      }

      id = R.id.freeBillNameLy;
      LinearLayout freeBillNameLy = ViewBindings.findChildViewById(rootView, id);
      if (freeBillNameLy == null) {
        break missingId;
      }

      id = R.id.freeBillTitle;
      TextView freeBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeBillTitle == null) {
        break missingId;
      }

      id = R.id.freeBillTitleLy;
      LinearLayout freeBillTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (freeBillTitleLy == null) {
        break missingId;
      }

      id = R.id.isStore;
      Switch isStore = ViewBindings.findChildViewById(rootView, id);
      if (isStore == null) {
        break missingId;
      }

      id = R.id.isunit;
      Switch isunit = ViewBindings.findChildViewById(rootView, id);
      if (isunit == null) {
        break missingId;
      }

      id = R.id.minusIS;
      ImageView minusIS = ViewBindings.findChildViewById(rootView, id);
      if (minusIS == null) {
        break missingId;
      }

      id = R.id.multiProds;
      Switch multiProds = ViewBindings.findChildViewById(rootView, id);
      if (multiProds == null) {
        break missingId;
      }

      id = R.id.offerly;
      LinearLayout offerly = ViewBindings.findChildViewById(rootView, id);
      if (offerly == null) {
        break missingId;
      }

      id = R.id.offertv;
      TextView offertv = ViewBindings.findChildViewById(rootView, id);
      if (offertv == null) {
        break missingId;
      }

      id = R.id.repeatBarcode;
      Switch repeatBarcode = ViewBindings.findChildViewById(rootView, id);
      if (repeatBarcode == null) {
        break missingId;
      }

      id = R.id.sellerLy;
      LinearLayout sellerLy = ViewBindings.findChildViewById(rootView, id);
      if (sellerLy == null) {
        break missingId;
      }

      id = R.id.sellerTv;
      TextView sellerTv = ViewBindings.findChildViewById(rootView, id);
      if (sellerTv == null) {
        break missingId;
      }

      id = R.id.showAmountTotal;
      Switch showAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (showAmountTotal == null) {
        break missingId;
      }

      id = R.id.showCodeSw;
      Switch showCodeSw = ViewBindings.findChildViewById(rootView, id);
      if (showCodeSw == null) {
        break missingId;
      }

      id = R.id.showExdateInBill;
      Switch showExdateInBill = ViewBindings.findChildViewById(rootView, id);
      if (showExdateInBill == null) {
        break missingId;
      }

      id = R.id.showbillsw;
      Switch showbillsw = ViewBindings.findChildViewById(rootView, id);
      if (showbillsw == null) {
        break missingId;
      }

      id = R.id.showmore;
      Switch showmore = ViewBindings.findChildViewById(rootView, id);
      if (showmore == null) {
        break missingId;
      }

      id = R.id.showprodsw;
      Switch showprodsw = ViewBindings.findChildViewById(rootView, id);
      if (showprodsw == null) {
        break missingId;
      }

      id = R.id.vatLy;
      LinearLayout vatLy = ViewBindings.findChildViewById(rootView, id);
      if (vatLy == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every field's view was found.
      id = R.id.vatTv;
      TextView vatTv = ViewBindings.findChildViewById(rootView, id);
      if (vatTv == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root of another class that has all
      // the ids fails here with a ClassCastException, not with the missing-view error.
      return new BillSettingBinding((RelativeLayout) rootView, addIS, addtax, bill1ly, bill1tv,
          bill2ly, bill2tv, billLyf1, billLyf2, billLyf3, billLyf4, billNote, billNoteTv, billf1tv,
          billf2tv, billf3tv, billf4tv, bonusadw, bonussw, codeSizeSt, defbouns, defbounstv,
          discountPersw, discountsw, dontSell, exdateActivation, freeBillName, freeBillNameLy,
          freeBillTitle, freeBillTitleLy, isStore, isunit, minusIS, multiProds, offerly, offertv,
          repeatBarcode, sellerLy, sellerTv, showAmountTotal, showCodeSw, showExdateInBill,
          showbillsw, showmore, showprodsw, vatLy, vatTv);
    }
    // Reached only by a break, so id still holds the failed lookup's id. getResourceName turns it
    // into package:type/entry form, giving a message such as Missing required view with ID:
    // com.kh.kh.sanadat:id/addtax.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps bind's result
    // non-null; a caller that must tolerate a missing view has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
