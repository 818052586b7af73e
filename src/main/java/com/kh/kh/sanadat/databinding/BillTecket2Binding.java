/*
 * Gives typed access to the views of the bill_tecket2 layout: text views named amount, price,
 * proName, total and unit, plus an ImageView named del2. inflate builds the tree and passes it to
 * bind, which finds each view by id in that order. bind calls the private constructor only when
 * all are found and otherwise throws a NullPointerException naming the first missing id. The root
 * must be a LinearLayout.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class BillTecket2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * This is the only field that is not a TextView, and the only one the bill_tecket3 binding
   * lacks; the other lookups match that class.
   */
  @NonNull
  public final ImageView del2;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView proName;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView unit;

  private BillTecket2Binding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView del2, @NonNull TextView price, @NonNull TextView proName,
      @NonNull TextView total, @NonNull TextView unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.del2 = del2;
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
  public static BillTecket2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillTecket2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false and done below, so the layout root, not parent, reaches bind. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bill_tecket2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillTecket2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.del2;
      ImageView del2 = ViewBindings.findChildViewById(rootView, id);
      if (del2 == null) {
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

      // The cast happens after every lookup passes, so a root of another class fails with a
      // ClassCastException.
      return new BillTecket2Binding((LinearLayout) rootView, amount, del2, price, proName, total,
          unit);
    }
    // For example, if amount is found but del2 is absent, id holds R.id.del2 and the message ends
    // in id/del2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
