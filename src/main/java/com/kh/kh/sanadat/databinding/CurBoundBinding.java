/*
 * Holds typed references to the views of the cur_bound layout, whose root is a ScrollView. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind, and both paths end in bind. bind looks up each child by id in a fixed order and
 * calls the private constructor only after every lookup succeeds. If any lookup fails, no instance
 * is made and a NullPointerException names the first missing id. The numWord1, numWord2 and
 * vedioUrlLayout views are wrapped in their own binding objects, so their inner widgets are
 * reached through those nested bindings rather than through fields here.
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
import com.kh.kh.sanadat.R;

public final class CurBoundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view bind received, cast to
   * ScrollView, so a layout whose top view is another type fails with a ClassCastException in
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton accEx;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final CurrencyEditText amount1;

  @NonNull
  public final CurrencyEditText amount2;

  @NonNull
  public final RadioButton boxEx;

  @NonNull
  public final TextView boxtv;

  @NonNull
  public final LinearLayout btgl;

  @NonNull
  public final RadioButton buy;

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
  public final LinearLayout cl1;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final TextView ct1;

  @NonNull
  public final TextView ct2;

  @NonNull
  public final Spinner cur1;

  @NonNull
  public final Spinner cur2;

  @NonNull
  public final EditText curPrice1;

  @NonNull
  public final EditText curPrice2;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final TextView labletx;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final LinearLayout lolay;

  @NonNull
  public final ImageView micAmount;

  @NonNull
  public final ImageView micDet;

  /**
   * A nested binding rather than a raw view. bind finds the view with this id and hands it to
   * NumWordLayoutBinding.bind, so its inner widgets are reached through this object.
   */
  @NonNull
  public final NumWordLayoutBinding numWord1;

  /**
   * Built the same way as numWord1 but from the view with id numWord2. The two nested bindings are
   * separate objects.
   */
  @NonNull
  public final NumWordLayoutBinding numWord2;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final RadioButton sell;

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
   * Also a nested binding, created by VedioUrlLayoutBinding.bind from the view with id
   * vedioUrlLayout, so its children are reached through it.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private, so bind is the only way to get an instance. Every view passed in has already been
   * checked for null there, which is what lets the fields be declared NonNull.
   */
  private CurBoundBinding(@NonNull ScrollView rootView, @NonNull RadioButton accEx,
      @NonNull ImageView add2, @NonNull CurrencyEditText amount1, @NonNull CurrencyEditText amount2,
      @NonNull RadioButton boxEx, @NonNull TextView boxtv, @NonNull LinearLayout btgl,
      @NonNull RadioButton buy, @NonNull Spinner cBoxSpinner, @NonNull ImageView cal,
      @NonNull ImageView cam, @NonNull Button cancel, @NonNull LinearLayout cboxLy,
      @NonNull LinearLayout cl1, @NonNull LinearLayout cl2, @NonNull TextView ct1,
      @NonNull TextView ct2, @NonNull Spinner cur1, @NonNull Spinner cur2, @NonNull EditText curPrice1,
      @NonNull EditText curPrice2, @NonNull TextView date, @NonNull ImageView delLol,
      @NonNull LinearLayout holdLyout, @NonNull AutoCompleteTextView hpDet,
      @NonNull TextView labletx, @NonNull AutoCompleteTextView lol, @NonNull LinearLayout lolay,
      @NonNull ImageView micAmount, @NonNull ImageView micDet,
      @NonNull NumWordLayoutBinding numWord1, @NonNull NumWordLayoutBinding numWord2,
      @NonNull Button save, @NonNull LinearLayout savebtns, @NonNull RadioButton sell,
      @NonNull LinearLayout snky, @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv,
      @NonNull LinearLayout sublay, @NonNull Spinner typeSpinner,
      @NonNull LinearLayout typeSpinnerLy, @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.accEx = accEx;
    this.add2 = add2;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.boxEx = boxEx;
    this.boxtv = boxtv;
    this.btgl = btgl;
    this.buy = buy;
    this.cBoxSpinner = cBoxSpinner;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.cboxLy = cboxLy;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.ct1 = ct1;
    this.ct2 = ct2;
    this.cur1 = cur1;
    this.cur2 = cur2;
    this.curPrice1 = curPrice1;
    this.curPrice2 = curPrice2;
    this.date = date;
    this.delLol = delLol;
    this.holdLyout = holdLyout;
    this.hpDet = hpDet;
    this.labletx = labletx;
    this.lol = lol;
    this.lolay = lolay;
    this.micAmount = micAmount;
    this.micDet = micDet;
    this.numWord1 = numWord1;
    this.numWord2 = numWord2;
    this.save = save;
    this.savebtns = savebtns;
    this.sell = sell;
    this.snky = snky;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
    this.typeSpinner = typeSpinner;
    this.typeSpinnerLy = typeSpinnerLy;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and the view is not attached anywhere.
   */
  @NonNull
  public static CurBoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root even when attachToParent is false. When
   * attachToParent is true, parent must be non-null because it receives addView.
   */
  @NonNull
  public static CurBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately keeps root as the layout's
    // own top view. Inflating with attach set to true would return parent instead, and bind would
    // then run on the wrong view.
    View root = inflater.inflate(R.layout.cur_bound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. The lookups search only below root, so attaching does not
    // change what is found.
    return bind(root);
  }

  /**
   * Accepts any view inflated from cur_bound, including one inflated by other code. Lookups run in
   * the order written and stop at the first missing id, so later ids are never checked. For
   * example, with accEx present but add2 absent, the exception names add2 and the remaining views
   * are skipped.
   */
  @NonNull
  public static CurBoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into a single jump to the throw below it.
    // Leaving the block through its return means all views were found, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.accEx;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the ScrollView could not satisfy any lookup here.
      RadioButton accEx = ViewBindings.findChildViewById(rootView, id);
      if (accEx == null) {
        break missingId;
      }

      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.amount1;
      CurrencyEditText amount1 = ViewBindings.findChildViewById(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount2;
      CurrencyEditText amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.boxEx;
      RadioButton boxEx = ViewBindings.findChildViewById(rootView, id);
      if (boxEx == null) {
        break missingId;
      }

      id = R.id.boxtv;
      TextView boxtv = ViewBindings.findChildViewById(rootView, id);
      if (boxtv == null) {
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

      id = R.id.cl1;
      LinearLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.ct1;
      TextView ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.ct2;
      TextView ct2 = ViewBindings.findChildViewById(rootView, id);
      if (ct2 == null) {
        break missingId;
      }

      id = R.id.cur1;
      Spinner cur1 = ViewBindings.findChildViewById(rootView, id);
      if (cur1 == null) {
        break missingId;
      }

      id = R.id.cur2;
      Spinner cur2 = ViewBindings.findChildViewById(rootView, id);
      if (cur2 == null) {
        break missingId;
      }

      id = R.id.curPrice1;
      EditText curPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (curPrice1 == null) {
        break missingId;
      }

      id = R.id.curPrice2;
      EditText curPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (curPrice2 == null) {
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

      id = R.id.lolay;
      LinearLayout lolay = ViewBindings.findChildViewById(rootView, id);
      if (lolay == null) {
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

      id = R.id.numWord1;
      // Fetched as a plain View because only its presence is checked here. Its typed children are
      // resolved by NumWordLayoutBinding.bind in the next step.
      View numWord1 = ViewBindings.findChildViewById(rootView, id);
      if (numWord1 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method, so a failure inside the
      // numWord1 subtree aborts the whole binding before numWord2 is looked up.
      NumWordLayoutBinding binding_numWord1 = NumWordLayoutBinding.bind(numWord1);

      id = R.id.numWord2;
      View numWord2 = ViewBindings.findChildViewById(rootView, id);
      if (numWord2 == null) {
        break missingId;
      }
      // A second, independent nested binding over the numWord2 view.
      NumWordLayoutBinding binding_numWord2 = NumWordLayoutBinding.bind(numWord2);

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

      id = R.id.sell;
      RadioButton sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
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

      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // This is the last lookup, so this nested binding is built only after every earlier view was
      // found.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // The cast to ScrollView happens only here, after all lookups, so a root of the wrong type
      // fails with a ClassCastException only once every id has been found.
      return new CurBoundBinding((ScrollView) rootView, accEx, add2, amount1, amount2, boxEx, boxtv,
          btgl, buy, cBoxSpinner, cal, cam, cancel, cboxLy, cl1, cl2, ct1, ct2, cur1, cur2,
          curPrice1, curPrice2, date, delLol, holdLyout, hpDet, labletx, lol, lolay, micAmount,
          micDet, binding_numWord1, binding_numWord2, save, savebtns, sell, snky, subSpinner1,
          subSpinner1tv, sublay, typeSpinner, typeSpinnerLy, binding_vedioUrlLayout);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    // getResourceName returns the full name in the form package:id/entry, for example one ending
    // in id/add2 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull return contract of bind and of
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
