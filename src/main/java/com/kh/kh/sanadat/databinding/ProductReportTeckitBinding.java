/*
 * Binds the product_report_teckit layout: a LinearLayout root with nine TextViews that bind looks
 * up by id. Both inflate methods inflate without attaching, optionally add the root to a parent,
 * and then delegate to bind. A binding is returned only when every child exists; otherwise bind
 * throws NullPointerException carrying the resource name of the first missing id. All fields are
 * final and assigned once in the private constructor.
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

/**
 * Every public field is non-null once construction finishes, because bind calls the constructor
 * only after all nine lookups have succeeded.
 */
public final class ProductReportTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bdate;

  @NonNull
  public final TextView bdet;

  @NonNull
  public final TextView bid;

  @NonNull
  public final TextView cname;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView unit;

  /**
   * The arguments are all TextViews, so the compiler cannot catch a swap, such as price and total
   * trading places; the call in bind must keep the field order.
   */
  private ProductReportTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView bdate, @NonNull TextView bdet, @NonNull TextView bid,
      @NonNull TextView cname, @NonNull TextView price, @NonNull TextView total,
      @NonNull TextView type, @NonNull TextView unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.bdate = bdate;
    this.bdet = bdet;
    this.bid = bid;
    this.cname = cname;
    this.price = price;
    this.total = total;
    this.type = type;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReportTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReportTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root, which bind then needs;
    // attaching here would make it return the parent instead.
    View root = inflater.inflate(R.layout.product_report_teckit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks amount, bdate, bdet, bid, cname, price, total, type and unit in that order. If only
   * type and unit are absent, the first seven lookups succeed, the break comes at type, and the
   * exception names R.id.type.
   */
  @NonNull
  public static ProductReportTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id assignment comes right before its lookup, so after a break id holds the failed
      // one.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bdate;
      TextView bdate = ViewBindings.findChildViewById(rootView, id);
      if (bdate == null) {
        break missingId;
      }

      id = R.id.bdet;
      TextView bdet = ViewBindings.findChildViewById(rootView, id);
      if (bdet == null) {
        break missingId;
      }

      id = R.id.bid;
      TextView bid = ViewBindings.findChildViewById(rootView, id);
      if (bid == null) {
        break missingId;
      }

      id = R.id.cname;
      TextView cname = ViewBindings.findChildViewById(rootView, id);
      if (cname == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even when
      // every child was found.
      return new ProductReportTeckitBinding((LinearLayout) rootView, amount, bdate, bdet, bid,
          cname, price, total, type, unit);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
