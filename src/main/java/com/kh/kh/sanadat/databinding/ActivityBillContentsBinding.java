/*
 * Wraps the activity_bill_contents layout so callers reach its widgets through typed fields
 * instead of repeated ID lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then call bind, or calls bind directly on a view that already holds that
 * layout. bind finds every field by ID under the root and stops at the first ID it cannot find.
 * Only when all of them are found does it pass the full set to the private constructor, so every
 * public field of an instance is non-null.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityBillContentsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to LinearLayout, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each widget field below is final and is assigned once by the constructor from a view that bind
   * found under rootView.
   */
  @NonNull
  public final Button addsb;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox chek;

  @NonNull
  public final TextView d1tv;

  @NonNull
  public final TextView d1tv1;

  @NonNull
  public final TextView d2tv;

  @NonNull
  public final TextView d2tv2;

  @NonNull
  public final ImageView del;

  @NonNull
  public final AutoCompleteTextView detEt;

  @NonNull
  public final EditText hieghtEt;

  @NonNull
  public final LinearLayout llv;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final ImageView micName;

  @NonNull
  public final AutoCompleteTextView nameEt;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final Button savesb;

  @NonNull
  public final EditText totalEt;

  @NonNull
  public final TextView totaleror;

  @NonNull
  public final TextView totaltv;

  @NonNull
  public final EditText widthEt;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null; the parameters follow the same order as the lookups in bind.
   */
  private ActivityBillContentsBinding(@NonNull LinearLayout rootView, @NonNull Button addsb,
      @NonNull EditText amountEt, @NonNull Button cancel, @NonNull CheckBox chek,
      @NonNull TextView d1tv, @NonNull TextView d1tv1, @NonNull TextView d2tv,
      @NonNull TextView d2tv2, @NonNull ImageView del, @NonNull AutoCompleteTextView detEt,
      @NonNull EditText hieghtEt, @NonNull LinearLayout llv, @NonNull ImageView micDet,
      @NonNull ImageView micName, @NonNull AutoCompleteTextView nameEt, @NonNull EditText priceEt,
      @NonNull TextView reportTitle2, @NonNull Button savesb, @NonNull EditText totalEt,
      @NonNull TextView totaleror, @NonNull TextView totaltv, @NonNull EditText widthEt) {
    this.rootView = rootView;
    this.addsb = addsb;
    this.amountEt = amountEt;
    this.cancel = cancel;
    this.chek = chek;
    this.d1tv = d1tv;
    this.d1tv1 = d1tv1;
    this.d2tv = d2tv;
    this.d2tv2 = d2tv2;
    this.del = del;
    this.detEt = detEt;
    this.hieghtEt = hieghtEt;
    this.llv = llv;
    this.micDet = micDet;
    this.micName = micName;
    this.nameEt = nameEt;
    this.priceEt = priceEt;
    this.reportTitle2 = reportTitle2;
    this.savesb = savesb;
    this.totalEt = totalEt;
    this.totaleror = totaleror;
    this.totaltv = totaltv;
    this.widthEt = widthEt;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, the view to place on screen or add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityBillContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and any attachment happens afterwards
   * through addView; passing parent still lets the inflater build layout parameters for the root.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityBillContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_contents, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing the exception is thrown after
      // the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the IDs below, whether it was inflated here or is
   * already on screen; rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityBillContentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks past the return, with
    // id left holding the ID that failed.
    missingId: {
      // Lookups run in constructor-parameter order, so when several views are absent only the
      // earliest one is named; for example, with both amountEt and cancel missing, id still holds
      // R.id.amountEt when the break fires.
      id = R.id.addsb;
      Button addsb = ViewBindings.findChildViewById(rootView, id);
      if (addsb == null) {
        break missingId;
      }

      id = R.id.amountEt;
      EditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chek;
      CheckBox chek = ViewBindings.findChildViewById(rootView, id);
      if (chek == null) {
        break missingId;
      }

      id = R.id.d1tv;
      TextView d1tv = ViewBindings.findChildViewById(rootView, id);
      if (d1tv == null) {
        break missingId;
      }

      id = R.id.d1tv1;
      TextView d1tv1 = ViewBindings.findChildViewById(rootView, id);
      if (d1tv1 == null) {
        break missingId;
      }

      id = R.id.d2tv;
      TextView d2tv = ViewBindings.findChildViewById(rootView, id);
      if (d2tv == null) {
        break missingId;
      }

      id = R.id.d2tv2;
      TextView d2tv2 = ViewBindings.findChildViewById(rootView, id);
      if (d2tv2 == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.detEt;
      AutoCompleteTextView detEt = ViewBindings.findChildViewById(rootView, id);
      if (detEt == null) {
        break missingId;
      }

      id = R.id.hieghtEt;
      EditText hieghtEt = ViewBindings.findChildViewById(rootView, id);
      if (hieghtEt == null) {
        break missingId;
      }

      id = R.id.llv;
      LinearLayout llv = ViewBindings.findChildViewById(rootView, id);
      if (llv == null) {
        break missingId;
      }

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.micName;
      ImageView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      id = R.id.nameEt;
      AutoCompleteTextView nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.reportTitle2;
      TextView reportTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle2 == null) {
        break missingId;
      }

      id = R.id.savesb;
      Button savesb = ViewBindings.findChildViewById(rootView, id);
      if (savesb == null) {
        break missingId;
      }

      id = R.id.totalEt;
      EditText totalEt = ViewBindings.findChildViewById(rootView, id);
      if (totalEt == null) {
        break missingId;
      }

      id = R.id.totaleror;
      TextView totaleror = ViewBindings.findChildViewById(rootView, id);
      if (totaleror == null) {
        break missingId;
      }

      id = R.id.totaltv;
      TextView totaltv = ViewBindings.findChildViewById(rootView, id);
      if (totaltv == null) {
        break missingId;
      }

      id = R.id.widthEt;
      EditText widthEt = ViewBindings.findChildViewById(rootView, id);
      if (widthEt == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if the root
      // is another view type.
      return new ActivityBillContentsBinding((LinearLayout) rootView, addsb, amountEt, cancel, chek,
          d1tv, d1tv1, d2tv, d2tv2, del, detEt, hieghtEt, llv, micDet, micName, nameEt, priceEt,
          reportTitle2, savesb, totalEt, totaleror, totaltv, widthEt);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
