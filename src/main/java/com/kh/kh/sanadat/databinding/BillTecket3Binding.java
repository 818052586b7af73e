/*
 * Gives typed access to the views of the bill_tecket3 layout: the text views amount, price,
 * proName, total and unit, the same set as the bill_tecket2 binding but without del2. inflate
 * builds the tree and passes it to bind, which finds each view by id in that order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The root must be a LinearLayout.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class BillTecket3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView proName;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView unit;

  /**
   * Every parameter is a TextView, so a swapped argument in the call in bind would still compile
   * and put values in the wrong views; keep the order aligned with the fields.
   */
  private BillTecket3Binding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView price, @NonNull TextView proName, @NonNull TextView total,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.price = price;
    this.proName = proName;
    this.total = total;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillTecket3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillTecket3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params typed for parent, while bind
    // still receives the layout root itself.
    View root = inflater.inflate(R.layout.bill_tecket3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillTecket3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.proName;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new BillTecket3Binding((LinearLayout) rootView, amount, price, proName, total, unit);
    }
    // Reached only by a break, so id names the first of amount, price, proName, total and unit
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
