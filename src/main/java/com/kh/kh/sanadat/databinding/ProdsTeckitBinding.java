/*
 * Binds the prods_teckit layout, whose root LinearLayout holds four required TextViews. The
 * inflate methods build the layout and then call bind; bind can also be given an existing view
 * tree. bind checks the children in order and throws NullPointerException naming the first one
 * that is absent.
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

public final class ProdsTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Refers to the root view itself, not a child, so card and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView prodname;

  @NonNull
  public final TextView prodprice;

  @NonNull
  public final TextView produnit;

  private ProdsTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout card, @NonNull TextView prodname, @NonNull TextView prodprice,
      @NonNull TextView produnit) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.prodname = prodname;
    this.prodprice = prodprice;
    this.produnit = produnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdsTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdsTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach, so root is the inflated layout; a non-null parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.prods_teckit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdsTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // card is taken from a cast of the root rather than a lookup, so it cannot be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, but only after
      // amount has been found; a missing amount is reported first.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.prodname;
      TextView prodname = ViewBindings.findChildViewById(rootView, id);
      if (prodname == null) {
        break missingId;
      }

      id = R.id.prodprice;
      TextView prodprice = ViewBindings.findChildViewById(rootView, id);
      if (prodprice == null) {
        break missingId;
      }

      id = R.id.produnit;
      TextView produnit = ViewBindings.findChildViewById(rootView, id);
      if (produnit == null) {
        break missingId;
      }

      return new ProdsTeckitBinding((LinearLayout) rootView, amount, card, prodname, prodprice,
          produnit);
    }
    // id still holds the last id assigned before the failed lookup, since card's step never
    // changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
