/*
 * Maps the views of the activity_add_prod layout to typed, non-null fields, so callers reach every
 * input, button and spinner without doing their own lookups. Control runs from either inflate
 * overload into bind. bind searches the inflated tree for each required id in a fixed order and
 * throws at the first one that is absent; otherwise it hands all the found views to the private
 * constructor. Two fields hold nested bindings built from included sub-layouts rather than plain
 * views. The object never changes once built, and getRoot exposes the top LinearLayout of the
 * tree.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Holds no logic beyond lookup. The fields are public and final, so callers read views directly,
 * and because the constructor is private, every instance comes from bind after each view has
 * passed its null check.
 */
public final class ActivityAddProdBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. bind casts the given root to this type once all
   * lookups succeed, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText AddName;

  @NonNull
  public final EditText amount1;

  @NonNull
  public final EditText amount2;

  @NonNull
  public final AutoCompleteTextView barcode;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final ImageView cam;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final RadioGroup curs;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final LinearLayout expDate;

  @NonNull
  public final TextView expDateTv;

  @NonNull
  public final ImageView generateQRBtn;

  @NonNull
  public final ImageView idIVQrcode;

  @NonNull
  public final Switch isDated;

  @NonNull
  public final ImageView micName;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final EditText priceEt2;

  @NonNull
  public final Button save;

  /**
   * Not a plain view: the included layout's root is found by id and wrapped by
   * ActivityInlineScanBinding.bind, and its own child views are reached through this object.
   */
  @NonNull
  public final ActivityInlineScanBinding scanLayout;

  @NonNull
  public final AutoCompleteTextView unit;

  @NonNull
  public final RadioButton unit1btn;

  @NonNull
  public final AutoCompleteTextView unit2;

  @NonNull
  public final EditText unit2Price;

  @NonNull
  public final TextView unit2Tv;

  @NonNull
  public final RadioButton unit2btn;

  @NonNull
  public final AutoCompleteTextView unit3;

  @NonNull
  public final EditText unit3Price;

  @NonNull
  public final RadioButton unit3btn;

  @NonNull
  public final TextView unitTv;

  /**
   * Follows the same pattern as scanLayout, for the included layout handled by
   * VedioUrlLayoutBinding.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  private ActivityAddProdBinding(@NonNull LinearLayout rootView, @NonNull EditText AddName,
      @NonNull EditText amount1, @NonNull EditText amount2, @NonNull AutoCompleteTextView barcode,
      @NonNull Spinner cBoxSpinner, @NonNull ImageView cam, @NonNull Button cancel,
      @NonNull LinearLayout cboxLy, @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay,
      @NonNull RadioGroup curs, @NonNull TextView cuttv, @NonNull LinearLayout expDate,
      @NonNull TextView expDateTv, @NonNull ImageView generateQRBtn, @NonNull ImageView idIVQrcode,
      @NonNull Switch isDated, @NonNull ImageView micName, @NonNull EditText priceEt,
      @NonNull EditText priceEt2, @NonNull Button save, @NonNull ActivityInlineScanBinding scanLayout,
      @NonNull AutoCompleteTextView unit, @NonNull RadioButton unit1btn,
      @NonNull AutoCompleteTextView unit2, @NonNull EditText unit2Price, @NonNull TextView unit2Tv,
      @NonNull RadioButton unit2btn, @NonNull AutoCompleteTextView unit3,
      @NonNull EditText unit3Price, @NonNull RadioButton unit3btn, @NonNull TextView unitTv,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.AddName = AddName;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.barcode = barcode;
    this.cBoxSpinner = cBoxSpinner;
    this.cam = cam;
    this.cancel = cancel;
    this.cboxLy = cboxLy;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.curs = curs;
    this.cuttv = cuttv;
    this.expDate = expDate;
    this.expDateTv = expDateTv;
    this.generateQRBtn = generateQRBtn;
    this.idIVQrcode = idIVQrcode;
    this.isDated = isDated;
    this.micName = micName;
    this.priceEt = priceEt;
    this.priceEt2 = priceEt2;
    this.save = save;
    this.scanLayout = scanLayout;
    this.unit = unit;
    this.unit1btn = unit1btn;
    this.unit2 = unit2;
    this.unit2Price = unit2Price;
    this.unit2Tv = unit2Tv;
    this.unit2btn = unit2btn;
    this.unit3 = unit3;
    this.unit3Price = unit3Price;
    this.unit3btn = unit3btn;
    this.unitTv = unitTv;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The tree is created detached, and because
   * LayoutInflater gets no parent, the layout parameters on the root element are not applied.
   */
  @NonNull
  public static ActivityAddProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with true makes the
   * addView call below throw NullPointerException.
   */
  @NonNull
  public static ActivityAddProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than parent, while a
    // non-null parent still lets the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.activity_add_prod, parent, false);
    // Adding the view by hand after inflation keeps root as the value given to bind, whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing-view error from bind surfaces here too, and if attachToParent was true the view
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. ViewBindings.findChildViewById searches the
   * descendants of rootView for each id in the order written here, so when several views are
   * absent only the first of them in this order is reported.
   */
  @NonNull
  public static ActivityAddProdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is assigned before each search, so after a break it still holds the id that was not
    // found. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.AddName;
      EditText AddName = ViewBindings.findChildViewById(rootView, id);
      if (AddName == null) {
        break missingId;
      }

      id = R.id.amount1;
      EditText amount1 = ViewBindings.findChildViewById(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount2;
      EditText amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.barcode;
      AutoCompleteTextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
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

      id = R.id.curs;
      RadioGroup curs = ViewBindings.findChildViewById(rootView, id);
      if (curs == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
        break missingId;
      }

      id = R.id.expDate;
      LinearLayout expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.expDateTv;
      TextView expDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expDateTv == null) {
        break missingId;
      }

      id = R.id.generateQRBtn;
      ImageView generateQRBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateQRBtn == null) {
        break missingId;
      }

      id = R.id.idIVQrcode;
      ImageView idIVQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idIVQrcode == null) {
        break missingId;
      }

      id = R.id.isDated;
      Switch isDated = ViewBindings.findChildViewById(rootView, id);
      if (isDated == null) {
        break missingId;
      }

      id = R.id.micName;
      ImageView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceEt2;
      EditText priceEt2 = ViewBindings.findChildViewById(rootView, id);
      if (priceEt2 == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View because only their root is needed here; their
      // inner structure is left to the nested binding.
      id = R.id.scanLayout;
      View scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the remaining ids are checked; if a later
      // lookup fails, this object is discarded along with the rest.
      ActivityInlineScanBinding binding_scanLayout = ActivityInlineScanBinding.bind(scanLayout);

      id = R.id.unit;
      AutoCompleteTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit1btn;
      RadioButton unit1btn = ViewBindings.findChildViewById(rootView, id);
      if (unit1btn == null) {
        break missingId;
      }

      id = R.id.unit2;
      AutoCompleteTextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.unit2Price;
      EditText unit2Price = ViewBindings.findChildViewById(rootView, id);
      if (unit2Price == null) {
        break missingId;
      }

      id = R.id.unit2Tv;
      TextView unit2Tv = ViewBindings.findChildViewById(rootView, id);
      if (unit2Tv == null) {
        break missingId;
      }

      id = R.id.unit2btn;
      RadioButton unit2btn = ViewBindings.findChildViewById(rootView, id);
      if (unit2btn == null) {
        break missingId;
      }

      id = R.id.unit3;
      AutoCompleteTextView unit3 = ViewBindings.findChildViewById(rootView, id);
      if (unit3 == null) {
        break missingId;
      }

      id = R.id.unit3Price;
      EditText unit3Price = ViewBindings.findChildViewById(rootView, id);
      if (unit3Price == null) {
        break missingId;
      }

      id = R.id.unit3btn;
      RadioButton unit3btn = ViewBindings.findChildViewById(rootView, id);
      if (unit3btn == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // The cast to LinearLayout happens only here, after every lookup has succeeded. The two
      // nested bindings take the places of scanLayout and vedioUrlLayout in the argument list.
      return new ActivityAddProdBinding((LinearLayout) rootView, AddName, amount1, amount2, barcode,
          cBoxSpinner, cam, cancel, cboxLy, curSpinner1, curlay, curs, cuttv, expDate, expDateTv,
          generateQRBtn, idIVQrcode, isDated, micName, priceEt, priceEt2, save, binding_scanLayout,
          unit, unit1btn, unit2, unit2Price, unit2Tv, unit2btn, unit3, unit3Price, unit3btn, unitTv,
          binding_vedioUrlLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name appended; for example, a tree without
    // AddName yields a message ending in the entry name of R.id.AddName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
