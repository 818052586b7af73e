/*
 * Holds typed references to the views of the activity_view_bill layout. The two-argument inflate
 * builds the view tree and passes its root to bind. bind resolves six child ids in a fixed order
 * and builds the holder, and getRoot returns the LinearLayout root for use as screen content.
 * Because bind either returns a binding with every field set or throws, callers never get a partly
 * filled one.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityViewBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView pricetv;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final TextView titl;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tottv;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ActivityViewBillBinding(@NonNull LinearLayout rootView, @NonNull ListView lv,
      @NonNull TextView pricetv, @NonNull TextView reportTitle2, @NonNull TextView titl,
      @NonNull TextView total, @NonNull TextView tottv) {
    this.rootView = rootView;
    this.lv = lv;
    this.pricetv = pricetv;
    this.reportTitle2 = reportTitle2;
    this.titl = titl;
    this.total = total;
    this.tottv = tottv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build the root's layout params from it, while
    // attaching is done by addView below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBillBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the first view
    // that was not found.
    missingId: {
      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.pricetv;
      TextView pricetv = ViewBindings.findChildViewById(rootView, id);
      if (pricetv == null) {
        break missingId;
      }

      id = R.id.reportTitle2;
      TextView reportTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle2 == null) {
        break missingId;
      }

      id = R.id.titl;
      TextView titl = ViewBindings.findChildViewById(rootView, id);
      if (titl == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tottv;
      TextView tottv = ViewBindings.findChildViewById(rootView, id);
      if (tottv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes it
      // throw a ClassCastException.
      return new ActivityViewBillBinding((LinearLayout) rootView, lv, pricetv, reportTitle2, titl,
          total, tottv);
    }
    // For example, if pricetv is absent, id is R.id.pricetv here, and the message ends with its
    // full resource name in package:id/pricetv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
