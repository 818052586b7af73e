/*
 * Wraps the box_trans layout in one object that holds a typed reference to each named view inside
 * it, so callers reach its spinners, text fields, buttons and image views through fields instead
 * of repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind finds
 * every required child, wraps the two included sub-layouts in their own binding objects, and calls
 * the private constructor only when all lookups succeed. A missing view stops bind with a
 * NullPointerException that names its resource id, so no instance with a null field is produced.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.kh.kh.sanadat.R;

public final class BoxTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final CurrencyEditText amount1;

  @NonNull
  public final Spinner box1;

  @NonNull
  public final Spinner box2;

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

  /**
   * Not looked up by id: bind sets it to the root view itself, so it always refers to the same
   * object as rootView.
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
  public final ImageView micDet;

  /**
   * A nested binding for an included sub-layout, not a plain view; the children of that sub-layout
   * are reached through this object's own fields.
   */
  @NonNull
  public final NumWordLayoutBinding numWordLayout;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final LinearLayout snky;

  @NonNull
  public final Spinner subSpinner1;

  /**
   * Nested binding for the second included sub-layout, built the same way as numWordLayout.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private BoxTransBinding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull CurrencyEditText amount1, @NonNull Spinner box1, @NonNull Spinner box2,
      @NonNull ImageView cal, @NonNull ImageView cam, @NonNull Button cancel,
      @NonNull Spinner curSpinner1, @NonNull TextView date, @NonNull ImageView delLol,
      @NonNull LinearLayout holdLyout, @NonNull AutoCompleteTextView hpDet,
      @NonNull TextView labletx, @NonNull AutoCompleteTextView lol, @NonNull ImageView micDet,
      @NonNull NumWordLayoutBinding numWordLayout, @NonNull Button save,
      @NonNull LinearLayout savebtns, @NonNull LinearLayout snky, @NonNull Spinner subSpinner1,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.add2 = add2;
    this.amount1 = amount1;
    this.box1 = box1;
    this.box2 = box2;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.curSpinner1 = curSpinner1;
    this.date = date;
    this.delLol = delLol;
    this.holdLyout = holdLyout;
    this.hpDet = hpDet;
    this.labletx = labletx;
    this.lol = lol;
    this.micDet = micDet;
    this.numWordLayout = numWordLayout;
    this.save = save;
    this.savebtns = savebtns;
    this.snky = snky;
    this.subSpinner1 = subSpinner1;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // parent, which bind needs, while parent still lets it build fitting LayoutParams. The
    // caller's flag is honoured by the addView below, and with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.box_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BoxTransBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written and share one id variable, so when several views are
    // missing the earliest one is reported, e.g. add2 before amount1.
    missingId: {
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

      id = R.id.box1;
      Spinner box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box2;
      Spinner box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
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

      // No lookup and no null check here: the root itself is used. The cast throws
      // ClassCastException if the root is not a LinearLayout, and the same cast is done again when
      // the constructor is called.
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

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.numWordLayout;
      // Fetched as a plain View because only its presence is checked here;
      // NumWordLayoutBinding.bind then maps the children of this sub-tree.
      View numWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (numWordLayout == null) {
        break missingId;
      }
      NumWordLayoutBinding binding_numWordLayout = NumWordLayoutBinding.bind(numWordLayout);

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

      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // Same pattern as numWordLayout: find the root of the included layout, then bind it to its
      // own binding class.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // Reached only when every lookup above returned non-null, so each field passed here is set.
      return new BoxTransBinding((LinearLayout) rootView, add2, amount1, box1, box2, cal, cam,
          cancel, curSpinner1, date, delLol, holdLyout, hpDet, labletx, lol, micDet,
          binding_numWordLayout, save, savebtns, snky, subSpinner1, binding_vedioUrlLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing save
    // button gives a message ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
