/*
 * Gives typed access to the six required children of the show-bill layout, whose root is a
 * LinearLayout. The inflate overloads build the tree with attachToRoot false, optionally add it to
 * the parent, and pass it to bind. bind resolves the children by id in the order d1tv, d2tv, lv,
 * reportTitle2, titl, total and throws on the first one absent.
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

public final class ActivityShowBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d1tv;

  @NonNull
  public final TextView d2tv;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final TextView titl;

  @NonNull
  public final TextView total;

  /**
   * Argument order must match the call in bind; five parameters are TextViews, so a swapped pair
   * would compile and bind the wrong views to fields.
   */
  private ActivityShowBillBinding(@NonNull LinearLayout rootView, @NonNull TextView d1tv,
      @NonNull TextView d2tv, @NonNull ListView lv, @NonNull TextView reportTitle2,
      @NonNull TextView titl, @NonNull TextView total) {
    this.rootView = rootView;
    this.d1tv = d1tv;
    this.d2tv = d2tv;
    this.lv = lv;
    this.reportTitle2 = reportTitle2;
    this.titl = titl;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent throws at addView, so callers that want
    // attachment must pass a container.
    View root = inflater.inflate(R.layout.activity_show_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBillBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // On a null lookup, break leaves id holding the missing view's id, which getResourceName below
    // turns into the exception message.
    missingId: {
      id = R.id.d1tv;
      TextView d1tv = ViewBindings.findChildViewById(rootView, id);
      if (d1tv == null) {
        break missingId;
      }

      id = R.id.d2tv;
      TextView d2tv = ViewBindings.findChildViewById(rootView, id);
      if (d2tv == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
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

      // The root's class is not covered by the lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityShowBillBinding((LinearLayout) rootView, d1tv, d2tv, lv, reportTitle2,
          titl, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
