/*
 * Binds R.layout.payment_dialog, exposing its root LinearLayout and twelve required views. Eleven
 * of them are looked up by id under the root. bind looks them up in field order and throws for the
 * first id it cannot find. The inflate overloads only build the tree and call bind. holdLyout is
 * the exception: it is the root itself, so holdLyout and getRoot() return the same LinearLayout
 * object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Every public field is final and set once in the private constructor. So a binding keeps one
 * fixed set of view references for its whole life.
 */
public final class PaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView balTv2;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curs;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final ScrollView side;

  @NonNull
  public final TextView totalTv;

  private PaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull TextView balTv2, @NonNull Button cancel, @NonNull Spinner curSpinner1,
      @NonNull LinearLayout curs, @NonNull TextView cuttv, @NonNull LinearLayout holdLyout,
      @NonNull LinearLayout lin, @NonNull Button save, @NonNull LinearLayout savebtns,
      @NonNull ScrollView side, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.amount = amount;
    this.balTv2 = balTv2;
    this.cancel = cancel;
    this.curSpinner1 = curSpinner1;
    this.curs = curs;
    this.cuttv = cuttv;
    this.holdLyout = holdLyout;
    this.lin = lin;
    this.save = save;
    this.savebtns = savebtns;
    this.side = side;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes layout params. The addView below does
    // the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first and breaks out on null, so the code after the block knows
    // which view was missing. Lookups run in field order, so with both amount and save absent the
    // message names amount.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balTv2;
      TextView balTv2 = ViewBindings.findChildViewById(rootView, id);
      if (balTv2 == null) {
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

      id = R.id.curs;
      LinearLayout curs = ViewBindings.findChildViewById(rootView, id);
      if (curs == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
        break missingId;
      }

      // Not searched for: the root itself is cast and used. So this field can never trigger the
      // missing-view exception and always refers to the same object as rootView.
      LinearLayout holdLyout = (LinearLayout) rootView;

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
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

      id = R.id.side;
      ScrollView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      return new PaymentDialogBinding((LinearLayout) rootView, amount, balTv2, cancel, curSpinner1,
          curs, cuttv, holdLyout, lin, save, savebtns, side, totalTv);
    }
    // getResourceName turns the saved numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
