/*
 * Binds the widgets of the activity_input_bound layout to typed final fields, so callers reach
 * each one without their own lookups. A caller gets an instance from inflate, which creates the
 * view tree and hands it on, or from bind, which takes a tree that already exists. Both paths end
 * in bind, which checks the expected ids in a fixed order and stops at the first one it cannot
 * find. The fields hold references into the same tree that getRoot returns. numWord and
 * vedioUrlLayout are nested bindings that wrap included sub-layouts, built by their own bind
 * methods.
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

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

/**
 * Each field is set once in the constructor and never looked up again, so later changes to the
 * tree, such as a view being replaced, are not reflected here.
 */
public final class ActivityInputBoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final CurrencyEditText amount;

  @NonNull
  public final RadioButton balBound;

  @NonNull
  public final LinearLayout ballay;

  @NonNull
  public final TextView baltext;

  @NonNull
  public final AutoCompleteTextView bill;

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
  public final Button cancel2;

  @NonNull
  public final RadioButton cashBound;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final RadioButton dain;

  @NonNull
  public final Button dainbtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delLol;

  /**
   * The same object as rootView: bind takes it from the root itself rather than searching the
   * children.
   */
  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final TextView labletx;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final RadioButton madin;

  @NonNull
  public final Button madinbtn;

  @NonNull
  public final ImageView micAmount;

  @NonNull
  public final ImageView micDet;

  /**
   * Nested binding for the view with id numWord; the views inside it are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final NumWordLayoutBinding numWord;

  @NonNull
  public final ImageView pageSet;

  @NonNull
  public final LinearLayout radiobtns;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final LinearLayout savebtns2;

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
   * Nested binding for the view with id vedioUrlLayout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivityInputBoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull CurrencyEditText amount, @NonNull RadioButton balBound, @NonNull LinearLayout ballay,
      @NonNull TextView baltext, @NonNull AutoCompleteTextView bill,
      @NonNull TextInputLayout billLy, @NonNull TextView boxtv, @NonNull Spinner cBoxSpinner,
      @NonNull ImageView cal, @NonNull ImageView cam, @NonNull Button cancel,
      @NonNull Button cancel2, @NonNull RadioButton cashBound, @NonNull LinearLayout cboxLy,
      @NonNull Spinner curSpinner1, @NonNull RadioButton dain, @NonNull Button dainbtn,
      @NonNull TextView date, @NonNull ImageView delLol, @NonNull LinearLayout holdLyout,
      @NonNull AutoCompleteTextView hpDet, @NonNull TextView labletx,
      @NonNull AutoCompleteTextView lol, @NonNull RadioButton madin, @NonNull Button madinbtn,
      @NonNull ImageView micAmount, @NonNull ImageView micDet, @NonNull NumWordLayoutBinding numWord,
      @NonNull ImageView pageSet, @NonNull LinearLayout radiobtns, @NonNull Button save,
      @NonNull LinearLayout savebtns, @NonNull LinearLayout savebtns2, @NonNull LinearLayout snky,
      @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay,
      @NonNull Spinner typeSpinner, @NonNull LinearLayout typeSpinnerLy,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.add2 = add2;
    this.amount = amount;
    this.balBound = balBound;
    this.ballay = ballay;
    this.baltext = baltext;
    this.bill = bill;
    this.billLy = billLy;
    this.boxtv = boxtv;
    this.cBoxSpinner = cBoxSpinner;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.cancel2 = cancel2;
    this.cashBound = cashBound;
    this.cboxLy = cboxLy;
    this.curSpinner1 = curSpinner1;
    this.dain = dain;
    this.dainbtn = dainbtn;
    this.date = date;
    this.delLol = delLol;
    this.holdLyout = holdLyout;
    this.hpDet = hpDet;
    this.labletx = labletx;
    this.lol = lol;
    this.madin = madin;
    this.madinbtn = madinbtn;
    this.micAmount = micAmount;
    this.micDet = micDet;
    this.numWord = numWord;
    this.pageSet = pageSet;
    this.radiobtns = radiobtns;
    this.save = save;
    this.savebtns = savebtns;
    this.savebtns2 = savebtns2;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the layout's own root, and bind needs the root. The parent is still passed so the
    // root gets layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_input_bound, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if an id is missing the exception comes after the
    // view is already in the parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each expected id in turn. The first lookup that
   * returns null breaks out of the labeled block with id still holding that view's id, and the
   * code after the block turns it into an exception. For example, if add2 and amount are found but
   * balBound is not, id is left at R.id.balBound and no later ids are checked.
   */
  @NonNull
  public static ActivityInputBoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends in a return, so the lines after it run only when one of the breaks has fired.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the view that was not
      // found.
      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.amount;
      CurrencyEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balBound;
      RadioButton balBound = ViewBindings.findChildViewById(rootView, id);
      if (balBound == null) {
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
      AutoCompleteTextView bill = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cancel2;
      Button cancel2 = ViewBindings.findChildViewById(rootView, id);
      if (cancel2 == null) {
        break missingId;
      }

      id = R.id.cashBound;
      RadioButton cashBound = ViewBindings.findChildViewById(rootView, id);
      if (cashBound == null) {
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

      id = R.id.dain;
      RadioButton dain = ViewBindings.findChildViewById(rootView, id);
      if (dain == null) {
        break missingId;
      }

      id = R.id.dainbtn;
      Button dainbtn = ViewBindings.findChildViewById(rootView, id);
      if (dainbtn == null) {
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

      // Not looked up: ViewBindings.findChildViewById skips the view it is given, and holdLyout is
      // the root itself, so the root is cast instead. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout holdLyout = (LinearLayout) rootView;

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

      id = R.id.madin;
      RadioButton madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

      id = R.id.madinbtn;
      Button madinbtn = ViewBindings.findChildViewById(rootView, id);
      if (madinbtn == null) {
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
      // An included layout is found as a plain View and then wrapped by NumWordLayoutBinding.bind;
      // only the wrapper is stored in this class.
      View numWord = ViewBindings.findChildViewById(rootView, id);
      if (numWord == null) {
        break missingId;
      }
      NumWordLayoutBinding binding_numWord = NumWordLayoutBinding.bind(numWord);

      id = R.id.pageSet;
      ImageView pageSet = ViewBindings.findChildViewById(rootView, id);
      if (pageSet == null) {
        break missingId;
      }

      id = R.id.radiobtns;
      LinearLayout radiobtns = ViewBindings.findChildViewById(rootView, id);
      if (radiobtns == null) {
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

      id = R.id.savebtns2;
      LinearLayout savebtns2 = ViewBindings.findChildViewById(rootView, id);
      if (savebtns2 == null) {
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
      // Same pattern as numWord: the located view is wrapped, and the wrapper becomes the
      // vedioUrlLayout field.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // The root is cast again for the rootView argument, so rootView and holdLyout end up as the
      // same LinearLayout.
      return new ActivityInputBoundBinding((LinearLayout) rootView, add2, amount, balBound, ballay,
          baltext, bill, billLy, boxtv, cBoxSpinner, cal, cam, cancel, cancel2, cashBound, cboxLy,
          curSpinner1, dain, dainbtn, date, delLol, holdLyout, hpDet, labletx, lol, madin, madinbtn,
          micAmount, micDet, binding_numWord, pageSet, radiobtns, save, savebtns, savebtns2, snky,
          subSpinner1, subSpinner1tv, sublay, typeSpinner, typeSpinnerLy, binding_vedioUrlLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which makes the
    // message point at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: it either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
