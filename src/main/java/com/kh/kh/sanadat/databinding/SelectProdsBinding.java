/*
 * Binds the select_prods layout, gathering its text views, buttons, list, auto-complete field,
 * checkbox and inner layout into one holder. inflate builds the view tree and passes the root to
 * bind, which looks up each child by id in order and stops at the first one that is absent. Unlike
 * the other children, mly is not searched for: it is the root itself, so mly and getRoot return
 * the same object. The root must be a LinearLayout.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class SelectProdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final AutoCompleteTextView lol;

  /**
   * Same object as rootView, not a separate child; changes made through either reference affect
   * the one root layout.
   */
  @NonNull
  public final LinearLayout mly;

  @NonNull
  public final TextView priceLb;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView unitlb;

  private SelectProdsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull Button cancel, @NonNull TextView counterTv, @NonNull ListView custLv,
      @NonNull AutoCompleteTextView lol, @NonNull LinearLayout mly, @NonNull TextView priceLb,
      @NonNull Button save, @NonNull LinearLayout savebtns, @NonNull CheckBox selectAll,
      @NonNull TextView unitlb) {
    this.rootView = rootView;
    this.amount = amount;
    this.cancel = cancel;
    this.counterTv = counterTv;
    this.custLv = custLv;
    this.lol = lol;
    this.mly = mly;
    this.priceLb = priceLb;
    this.save = save;
    this.savebtns = savebtns;
    this.selectAll = selectAll;
    this.unitlb = unitlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_prods, parent, false);
    // Attachment is done here rather than by inflate, so the same path works with and without a
    // parent; a true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so the throw after the block names the first missing
    // child; with lol missing, for instance, amount, cancel, counterTv and custLv were found and
    // the message names lol.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.lol;
      AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
      if (lol == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so mly needs no null check; a root that is not a
      // LinearLayout fails here with a ClassCastException, before priceLb and the later views are
      // checked.
      LinearLayout mly = (LinearLayout) rootView;

      id = R.id.priceLb;
      TextView priceLb = ViewBindings.findChildViewById(rootView, id);
      if (priceLb == null) {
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

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.unitlb;
      TextView unitlb = ViewBindings.findChildViewById(rootView, id);
      if (unitlb == null) {
        break missingId;
      }

      // The first argument and mly are the same root view.
      return new SelectProdsBinding((LinearLayout) rootView, amount, cancel, counterTv, custLv, lol,
          mly, priceLb, save, savebtns, selectAll, unitlb);
    }
    // Only reached via a break, so id holds the first missing view's id, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
