/*
 * Holds typed references to the views of the transfer layout so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up each required child by resource ID in a fixed order and wraps
 * the numWord subtree in its own NumWordLayoutBinding. It calls the private constructor only after
 * every lookup has succeeded; otherwise it stops at the first missing ID and throws, so no partly
 * filled binding is ever returned.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

/**
 * Instances never change: every field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class TransferBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CurrencyEditText amount;

  @NonNull
  public final LinearLayout ballay1;

  @NonNull
  public final LinearLayout ballay2;

  @NonNull
  public final TextView baltext1;

  @NonNull
  public final TextView baltext2;

  @NonNull
  public final AutoCompleteTextView bill;

  @NonNull
  public final TextInputLayout billLy;

  @NonNull
  public final ImageView cal;

  @NonNull
  public final ImageView cam;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final ImageView delLol2;

  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final TextView labletx;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final AutoCompleteTextView lol2;

  @NonNull
  public final ImageView micAmount;

  @NonNull
  public final ImageView micDet;

  /**
   * A nested binding rather than a view: the view found under the numWord ID is passed to
   * NumWordLayoutBinding.bind, and its children are reached through this object's members.
   */
  @NonNull
  public final NumWordLayoutBinding numWord;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final LinearLayout snky;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final Spinner subSpinner2;

  @NonNull
  public final LinearLayout sublay;

  @NonNull
  public final LinearLayout sublay2;

  @NonNull
  public final ImageView switchbtn;

  /**
   * Does no checking itself; bind has already rejected every null lookup before calling it.
   */
  private TransferBinding(@NonNull ScrollView rootView, @NonNull CurrencyEditText amount,
      @NonNull LinearLayout ballay1, @NonNull LinearLayout ballay2, @NonNull TextView baltext1,
      @NonNull TextView baltext2, @NonNull AutoCompleteTextView bill,
      @NonNull TextInputLayout billLy, @NonNull ImageView cal, @NonNull ImageView cam,
      @NonNull Button cancel, @NonNull Spinner curSpinner1, @NonNull TextView date,
      @NonNull ImageView delLol, @NonNull ImageView delLol2, @NonNull LinearLayout holdLyout,
      @NonNull AutoCompleteTextView hpDet, @NonNull TextView labletx,
      @NonNull AutoCompleteTextView lol, @NonNull AutoCompleteTextView lol2,
      @NonNull ImageView micAmount, @NonNull ImageView micDet, @NonNull NumWordLayoutBinding numWord,
      @NonNull Button save, @NonNull LinearLayout savebtns, @NonNull LinearLayout snky,
      @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv, @NonNull Spinner subSpinner2,
      @NonNull LinearLayout sublay, @NonNull LinearLayout sublay2, @NonNull ImageView switchbtn) {
    this.rootView = rootView;
    this.amount = amount;
    this.ballay1 = ballay1;
    this.ballay2 = ballay2;
    this.baltext1 = baltext1;
    this.baltext2 = baltext2;
    this.bill = bill;
    this.billLy = billLy;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.curSpinner1 = curSpinner1;
    this.date = date;
    this.delLol = delLol;
    this.delLol2 = delLol2;
    this.holdLyout = holdLyout;
    this.hpDet = hpDet;
    this.labletx = labletx;
    this.lol = lol;
    this.lol2 = lol2;
    this.micAmount = micAmount;
    this.micDet = micDet;
    this.numWord = numWord;
    this.save = save;
    this.savebtns = savebtns;
    this.snky = snky;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.subSpinner2 = subSpinner2;
    this.sublay = sublay;
    this.sublay2 = sublay2;
    this.switchbtn = switchbtn;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use the root as a ScrollView
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.transfer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break the error message can name exactly
    // which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor;
    // the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type, so a view of another class under this ID fails with ClassCastException
      // rather than the missing-ID error.
      CurrencyEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.ballay1;
      LinearLayout ballay1 = ViewBindings.findChildViewById(rootView, id);
      if (ballay1 == null) {
        break missingId;
      }

      id = R.id.ballay2;
      LinearLayout ballay2 = ViewBindings.findChildViewById(rootView, id);
      if (ballay2 == null) {
        break missingId;
      }

      id = R.id.baltext1;
      TextView baltext1 = ViewBindings.findChildViewById(rootView, id);
      if (baltext1 == null) {
        break missingId;
      }

      id = R.id.baltext2;
      TextView baltext2 = ViewBindings.findChildViewById(rootView, id);
      if (baltext2 == null) {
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

      id = R.id.cal;
      ImageView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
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

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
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

      id = R.id.delLol2;
      ImageView delLol2 = ViewBindings.findChildViewById(rootView, id);
      if (delLol2 == null) {
        break missingId;
      }

      id = R.id.holdLyout;
      LinearLayout holdLyout = ViewBindings.findChildViewById(rootView, id);
      if (holdLyout == null) {
        break missingId;
      }

      id = R.id.hpDet;
      AutoCompleteTextView hpDet = ViewBindings.findChildViewById(rootView, id);
      if (hpDet == null) {
        break missingId;
      }

      id = R.id.labletx;
      TextView labletx = ViewBindings.findChildViewById(rootView, id);
      if (labletx == null) {
        break missingId;
      }

      id = R.id.lol;
      AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
      if (lol == null) {
        break missingId;
      }

      id = R.id.lol2;
      AutoCompleteTextView lol2 = ViewBindings.findChildViewById(rootView, id);
      if (lol2 == null) {
        break missingId;
      }

      id = R.id.micAmount;
      ImageView micAmount = ViewBindings.findChildViewById(rootView, id);
      if (micAmount == null) {
        break missingId;
      }

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.numWord;
      // Kept as a plain View because it is only handed to the nested binding's bind.
      View numWord = ViewBindings.findChildViewById(rootView, id);
      if (numWord == null) {
        break missingId;
      }
      // Bound at once, before the remaining lookups, so any exception from the nested bind leaves
      // this method before save and the later IDs are checked.
      NumWordLayoutBinding binding_numWord = NumWordLayoutBinding.bind(numWord);

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.savebtns;
      LinearLayout savebtns = ViewBindings.findChildViewById(rootView, id);
      if (savebtns == null) {
        break missingId;
      }

      id = R.id.snky;
      LinearLayout snky = ViewBindings.findChildViewById(rootView, id);
      if (snky == null) {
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

      id = R.id.subSpinner2;
      Spinner subSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner2 == null) {
        break missingId;
      }

      id = R.id.sublay;
      LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
      if (sublay == null) {
        break missingId;
      }

      id = R.id.sublay2;
      LinearLayout sublay2 = ViewBindings.findChildViewById(rootView, id);
      if (sublay2 == null) {
        break missingId;
      }

      id = R.id.switchbtn;
      ImageView switchbtn = ViewBindings.findChildViewById(rootView, id);
      if (switchbtn == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded; if the root passed to bind is not a
      // ScrollView, this cast throws ClassCastException.
      return new TransferBinding((ScrollView) rootView, amount, ballay1, ballay2, baltext1,
          baltext2, bill, billLy, cal, cam, cancel, curSpinner1, date, delLol, delLol2, holdLyout,
          hpDet, labletx, lol, lol2, micAmount, micDet, binding_numWord, save, savebtns, snky,
          subSpinner1, subSpinner1tv, subSpinner2, sublay, sublay2, switchbtn);
    }
    // getResourceName turns the failed ID into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the view tree lacks a view the binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
