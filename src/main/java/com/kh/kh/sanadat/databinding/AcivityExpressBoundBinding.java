/*
 * Binds the view tree of the acivity_express_bound layout, a ScrollView root with forty required
 * descendants, to typed final fields so callers reach each widget without their own lookups.
 * Thirty-nine of those fields are plain views of platform, Material TextInputLayout or
 * CurrencyEditText types, and the one under numWord is wrapped in its own NumWordLayoutBinding.
 * Both inflate overloads funnel into bind, which resolves every child in a fixed order and passes
 * them to the private constructor. If a child is missing, bind instead ends with an exception
 * naming it, and getRoot returns the ScrollView that was bound.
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
 * The class is final and its constructor private, so instances can only be obtained through the
 * static inflate and bind methods.
 */
public final class AcivityExpressBoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView add1;

  @NonNull
  public final ImageView add2;

  /**
   * The field is typed as the external CurrencyEditText rather than EditText, so callers get that
   * widget's own API without casting.
   */
  @NonNull
  public final CurrencyEditText added;

  @NonNull
  public final LinearLayout addedLy;

  @NonNull
  public final CurrencyEditText amount;

  @NonNull
  public final LinearLayout ballay;

  @NonNull
  public final TextView baltext;

  @NonNull
  public final EditText bill;

  /**
   * This Material TextInputLayout and the bill EditText are looked up under separate ids, so both
   * ids must be present below the root.
   */
  @NonNull
  public final TextInputLayout billLy;

  @NonNull
  public final TextView boxtv;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final ImageView cal;

  @NonNull
  public final ImageView cam;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final AutoCompleteTextView comp;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final Spinner curSpinner2;

  @NonNull
  public final RadioButton dain;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final LinearLayout holdLyout;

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
  public final ImageView micRec;

  @NonNull
  public final ImageView micSender;

  /**
   * This field holds a nested binding rather than a View: the View found under R.id.numWord is not
   * kept here directly, only the binding built from it.
   */
  @NonNull
  public final NumWordLayoutBinding numWord;

  @NonNull
  public final AutoCompleteTextView recever;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final AutoCompleteTextView sender;

  @NonNull
  public final LinearLayout snky;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final LinearLayout typeSpinnerLy;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * each looked-up view for null. It stores the references as given, without checking them again.
   */
  private AcivityExpressBoundBinding(@NonNull ScrollView rootView, @NonNull ImageView add1,
      @NonNull ImageView add2, @NonNull CurrencyEditText added, @NonNull LinearLayout addedLy,
      @NonNull CurrencyEditText amount, @NonNull LinearLayout ballay, @NonNull TextView baltext,
      @NonNull EditText bill, @NonNull TextInputLayout billLy, @NonNull TextView boxtv,
      @NonNull Spinner cBoxSpinner, @NonNull ImageView cal, @NonNull ImageView cam,
      @NonNull Button cancel, @NonNull LinearLayout cboxLy, @NonNull AutoCompleteTextView comp,
      @NonNull Spinner curSpinner1, @NonNull Spinner curSpinner2, @NonNull RadioButton dain,
      @NonNull TextView date, @NonNull ImageView delLol, @NonNull LinearLayout holdLyout,
      @NonNull AutoCompleteTextView hpDet, @NonNull AutoCompleteTextView lol,
      @NonNull LinearLayout lolLy, @NonNull RadioButton madin, @NonNull ImageView micDet,
      @NonNull ImageView micRec, @NonNull ImageView micSender, @NonNull NumWordLayoutBinding numWord,
      @NonNull AutoCompleteTextView recever, @NonNull Button save,
      @NonNull LinearLayout savebtns, @NonNull AutoCompleteTextView sender,
      @NonNull LinearLayout snky, @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv,
      @NonNull LinearLayout sublay, @NonNull Spinner typeSpinner,
      @NonNull LinearLayout typeSpinnerLy) {
    this.rootView = rootView;
    this.add1 = add1;
    this.add2 = add2;
    this.added = added;
    this.addedLy = addedLy;
    this.amount = amount;
    this.ballay = ballay;
    this.baltext = baltext;
    this.bill = bill;
    this.billLy = billLy;
    this.boxtv = boxtv;
    this.cBoxSpinner = cBoxSpinner;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.cboxLy = cboxLy;
    this.comp = comp;
    this.curSpinner1 = curSpinner1;
    this.curSpinner2 = curSpinner2;
    this.dain = dain;
    this.date = date;
    this.delLol = delLol;
    this.holdLyout = holdLyout;
    this.hpDet = hpDet;
    this.lol = lol;
    this.lolLy = lolLy;
    this.madin = madin;
    this.micDet = micDet;
    this.micRec = micRec;
    this.micSender = micSender;
    this.numWord = numWord;
    this.recever = recever;
    this.save = save;
    this.savebtns = savebtns;
    this.sender = sender;
    this.snky = snky;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
    this.typeSpinner = typeSpinner;
    this.typeSpinnerLy = typeSpinnerLy;
  }

  /**
   * Each call returns the same ScrollView instance, which is the view callers place into the
   * hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcivityExpressBoundBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates without a parent and without attaching, so the caller must then place
    // getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcivityExpressBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent,
    // which is what bind needs; the parent, if any, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.acivity_express_bound, parent, false);
    if (attachToParent) {
      // Attaching is done by hand afterwards, so with attachToParent true a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already inflated tree as long as every id below exists under rootView. It
   * performs forty descendant searches, so binding once and reusing the result avoids repeating
   * them.
   */
  @NonNull
  public static AcivityExpressBoundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // The label shares its name with the String declared after the block, but Java keeps labels
    // and variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.add1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast at this assignment, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      ImageView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.added;
      CurrencyEditText added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.addedLy;
      LinearLayout addedLy = ViewBindings.findChildViewById(rootView, id);
      if (addedLy == null) {
        break missingId;
      }

      id = R.id.amount;
      CurrencyEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.ballay;
      LinearLayout ballay = ViewBindings.findChildViewById(rootView, id);
      if (ballay == null) {
        break missingId;
      }

      id = R.id.baltext;
      TextView baltext = ViewBindings.findChildViewById(rootView, id);
      if (baltext == null) {
        break missingId;
      }

      id = R.id.bill;
      EditText bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.billLy;
      TextInputLayout billLy = ViewBindings.findChildViewById(rootView, id);
      if (billLy == null) {
        break missingId;
      }

      id = R.id.boxtv;
      TextView boxtv = ViewBindings.findChildViewById(rootView, id);
      if (boxtv == null) {
        break missingId;
      }

      id = R.id.cBoxSpinner;
      Spinner cBoxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cBoxSpinner == null) {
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

      id = R.id.cboxLy;
      LinearLayout cboxLy = ViewBindings.findChildViewById(rootView, id);
      if (cboxLy == null) {
        break missingId;
      }

      id = R.id.comp;
      AutoCompleteTextView comp = ViewBindings.findChildViewById(rootView, id);
      if (comp == null) {
        break missingId;
      }

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
        break missingId;
      }

      id = R.id.curSpinner2;
      Spinner curSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner2 == null) {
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

      id = R.id.micRec;
      ImageView micRec = ViewBindings.findChildViewById(rootView, id);
      if (micRec == null) {
        break missingId;
      }

      id = R.id.micSender;
      ImageView micSender = ViewBindings.findChildViewById(rootView, id);
      if (micSender == null) {
        break missingId;
      }

      id = R.id.numWord;
      // This view is looked up as a plain View and checked for null like the others before being
      // handed on, so an absent numWord is reported with its own id.
      View numWord = ViewBindings.findChildViewById(rootView, id);
      if (numWord == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after micSender and before recever, so
      // any exception it throws surfaces before the later lookups are tried.
      NumWordLayoutBinding binding_numWord = NumWordLayoutBinding.bind(numWord);

      id = R.id.recever;
      AutoCompleteTextView recever = ViewBindings.findChildViewById(rootView, id);
      if (recever == null) {
        break missingId;
      }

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

      id = R.id.sender;
      AutoCompleteTextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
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

      id = R.id.sublay;
      LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
      if (sublay == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.typeSpinnerLy;
      LinearLayout typeSpinnerLy = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinnerLy == null) {
        break missingId;
      }

      // This is reached only when all forty lookups have succeeded, and the cast requires the
      // inflated root to be a ScrollView, otherwise ClassCastException is thrown after the
      // lookups.
      return new AcivityExpressBoundBinding((ScrollView) rootView, add1, add2, added, addedLy,
          amount, ballay, baltext, bill, billLy, boxtv, cBoxSpinner, cal, cam, cancel, cboxLy, comp,
          curSpinner1, curSpinner2, dain, date, delLol, holdLyout, hpDet, lol, lolLy, madin, micDet,
          micRec, micSender, binding_numWord, recever, save, savebtns, sender, snky, subSpinner1,
          subSpinner1tv, sublay, typeSpinner, typeSpinnerLy);
    }
    // id holds the last value assigned before the break, which is the first child found missing,
    // and getResourceName turns it into a package:type/name string. For example, if both cam and
    // save were missing, cam comes earlier and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message is the fixed prefix followed
    // by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
