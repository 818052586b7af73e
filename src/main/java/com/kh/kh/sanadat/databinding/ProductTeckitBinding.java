/*
 * Binds the product_teckit layout, made of a LinearLayout root and eleven required TextViews. The
 * inflate methods build the view tree and pass it to bind, which finds each child by id in
 * declaration order. If all children are found, bind calls the private constructor, and the
 * binding then keeps those views for its whole life. If one is absent, the lookup stops there and
 * bind throws NullPointerException naming that id. Callers read the public final fields directly
 * and call getRoot to reach the top view.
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
 * Fields are public and final, so callers can read the views directly but cannot replace them
 * after bind has run.
 */
public final class ProductTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount1;

  @NonNull
  public final TextView amount2;

  @NonNull
  public final TextView amountIn;

  @NonNull
  public final TextView amountOut;

  @NonNull
  public final TextView aviUnit;

  @NonNull
  public final TextView avilAmount;

  @NonNull
  public final TextView avilprice;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView proName;

  /**
   * Takes the root plus eleven TextViews in field order; because they share one type, a reordered
   * argument list would compile yet swap views.
   */
  private ProductTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView amount1,
      @NonNull TextView amount2, @NonNull TextView amountIn, @NonNull TextView amountOut,
      @NonNull TextView aviUnit, @NonNull TextView avilAmount, @NonNull TextView avilprice,
      @NonNull TextView price1, @NonNull TextView price2, @NonNull TextView price3,
      @NonNull TextView proName) {
    this.rootView = rootView;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.amountIn = amountIn;
    this.amountOut = amountOut;
    this.aviUnit = aviUnit;
    this.avilAmount = avilAmount;
    this.avilprice = avilprice;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.proName = proName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the result is a detached root with no parent layout
   * parameters.
   */
  @NonNull
  public static ProductTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs; the
    // parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.product_teckit, parent, false);
    if (attachToParent) {
      // Attaching is done manually after inflation; a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from amount1 through proName in a fixed order. Example: if avilprice and price2
   * are both missing, amount1 through avilAmount succeed, the break comes at avilprice, and the
   * message names only that id, though price2 is missing too.
   */
  @NonNull
  public static ProductTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the code after the block know which view failed.
      id = R.id.amount1;
      TextView amount1 = ViewBindings.findChildViewById(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount2;
      TextView amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.amountIn;
      TextView amountIn = ViewBindings.findChildViewById(rootView, id);
      if (amountIn == null) {
        break missingId;
      }

      id = R.id.amountOut;
      TextView amountOut = ViewBindings.findChildViewById(rootView, id);
      if (amountOut == null) {
        break missingId;
      }

      id = R.id.aviUnit;
      TextView aviUnit = ViewBindings.findChildViewById(rootView, id);
      if (aviUnit == null) {
        break missingId;
      }

      id = R.id.avilAmount;
      TextView avilAmount = ViewBindings.findChildViewById(rootView, id);
      if (avilAmount == null) {
        break missingId;
      }

      id = R.id.avilprice;
      TextView avilprice = ViewBindings.findChildViewById(rootView, id);
      if (avilprice == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.proName;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven children are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ProductTeckitBinding((LinearLayout) rootView, amount1, amount2, amountIn, amountOut,
          aviUnit, avilAmount, avilprice, price1, price2, price3, proName);
    }
    // Reached only via a break; it resolves id to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
