/*
 * Gives typed access to the views of the prod_card layout so callers can reach them without
 * repeated lookups. A binding comes from one of two routes: an inflate method that builds the
 * layout, or bind applied to a view tree that already exists. Both routes end in bind, which finds
 * each required child by id and hands them to the private constructor. The root must be a
 * LinearLayout. Every field is set once in the constructor and never changes, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * The constructor is private, so bind is the only place an instance is created, and it does so
 * only after every child lookup has returned a non-null view.
 */
public final class ProdCardBinding implements ViewBinding {
  /**
   * Holds the same object that bind received and cast, not a separate lookup, so getRoot returns
   * the caller's own root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final TextView boundid;

  /**
   * Found by id under the root like the other children, so here card is a view distinct from the
   * root.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView cur;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView defunit;

  @NonNull
  public final TextView exdate;

  @NonNull
  public final TextView u1b;

  @NonNull
  public final TextView u1c;

  @NonNull
  public final TextView u1n;

  @NonNull
  public final TextView u1s;

  @NonNull
  public final TextView u2b;

  @NonNull
  public final TextView u2c;

  /**
   * u2l and u3l are typed as LinearLayout while the neighbouring fields are TextViews; the generic
   * lookup in bind assigns to this type, so a layout that declares another view class under these
   * ids fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout u2l;

  @NonNull
  public final TextView u2n;

  @NonNull
  public final TextView u2s;

  @NonNull
  public final TextView u3b;

  @NonNull
  public final TextView u3c;

  @NonNull
  public final LinearLayout u3l;

  @NonNull
  public final TextView u3n;

  @NonNull
  public final TextView u3s;

  /**
   * The only Button in the binding; the same type rule applies, so the view with this id must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button updt;

  /**
   * Parameters follow the field order; swapping two same-typed arguments at the call in bind would
   * still compile but would bind the wrong views.
   */
  private ProdCardBinding(@NonNull LinearLayout rootView, @NonNull TextView barcode,
      @NonNull TextView boundid, @NonNull LinearLayout card, @NonNull TextView cur,
      @NonNull TextView custName, @NonNull TextView defunit, @NonNull TextView exdate,
      @NonNull TextView u1b, @NonNull TextView u1c, @NonNull TextView u1n, @NonNull TextView u1s,
      @NonNull TextView u2b, @NonNull TextView u2c, @NonNull LinearLayout u2l,
      @NonNull TextView u2n, @NonNull TextView u2s, @NonNull TextView u3b, @NonNull TextView u3c,
      @NonNull LinearLayout u3l, @NonNull TextView u3n, @NonNull TextView u3s,
      @NonNull Button updt) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.boundid = boundid;
    this.card = card;
    this.cur = cur;
    this.custName = custName;
    this.defunit = defunit;
    this.exdate = exdate;
    this.u1b = u1b;
    this.u1c = u1c;
    this.u1n = u1n;
    this.u1s = u1s;
    this.u2b = u2b;
    this.u2c = u2c;
    this.u2l = u2l;
    this.u2n = u2n;
    this.u2s = u2s;
    this.u3b = u3b;
    this.u3c = u3c;
    this.u3l = u3l;
    this.u3n = u3n;
    this.u3s = u3s;
    this.updt = updt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so no container supplies
   * layout parameters and nothing is attached.
   */
  @NonNull
  public static ProdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the inflated layout itself rather than
    // the parent; a non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.prod_card, parent, false);
    // The view is attached here instead; if attachToParent is true while parent is null, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. For example,
   * if both custName and exdate are missing, the break happens at custName, id still holds
   * R.id.custName, and the exception names that resource only.
   */
  @NonNull
  public static ProdCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a break happens it holds the id that failed; moving
      // an assignment after its lookup would make the message name the wrong view.
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.boundid;
      TextView boundid = ViewBindings.findChildViewById(rootView, id);
      if (boundid == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cur;
      TextView cur = ViewBindings.findChildViewById(rootView, id);
      if (cur == null) {
        break missingId;
      }

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.defunit;
      TextView defunit = ViewBindings.findChildViewById(rootView, id);
      if (defunit == null) {
        break missingId;
      }

      id = R.id.exdate;
      TextView exdate = ViewBindings.findChildViewById(rootView, id);
      if (exdate == null) {
        break missingId;
      }

      id = R.id.u1b;
      TextView u1b = ViewBindings.findChildViewById(rootView, id);
      if (u1b == null) {
        break missingId;
      }

      id = R.id.u1c;
      TextView u1c = ViewBindings.findChildViewById(rootView, id);
      if (u1c == null) {
        break missingId;
      }

      id = R.id.u1n;
      TextView u1n = ViewBindings.findChildViewById(rootView, id);
      if (u1n == null) {
        break missingId;
      }

      id = R.id.u1s;
      TextView u1s = ViewBindings.findChildViewById(rootView, id);
      if (u1s == null) {
        break missingId;
      }

      id = R.id.u2b;
      TextView u2b = ViewBindings.findChildViewById(rootView, id);
      if (u2b == null) {
        break missingId;
      }

      id = R.id.u2c;
      TextView u2c = ViewBindings.findChildViewById(rootView, id);
      if (u2c == null) {
        break missingId;
      }

      id = R.id.u2l;
      LinearLayout u2l = ViewBindings.findChildViewById(rootView, id);
      if (u2l == null) {
        break missingId;
      }

      id = R.id.u2n;
      TextView u2n = ViewBindings.findChildViewById(rootView, id);
      if (u2n == null) {
        break missingId;
      }

      id = R.id.u2s;
      TextView u2s = ViewBindings.findChildViewById(rootView, id);
      if (u2s == null) {
        break missingId;
      }

      id = R.id.u3b;
      TextView u3b = ViewBindings.findChildViewById(rootView, id);
      if (u3b == null) {
        break missingId;
      }

      id = R.id.u3c;
      TextView u3c = ViewBindings.findChildViewById(rootView, id);
      if (u3c == null) {
        break missingId;
      }

      id = R.id.u3l;
      LinearLayout u3l = ViewBindings.findChildViewById(rootView, id);
      if (u3l == null) {
        break missingId;
      }

      id = R.id.u3n;
      TextView u3n = ViewBindings.findChildViewById(rootView, id);
      if (u3n == null) {
        break missingId;
      }

      id = R.id.u3s;
      TextView u3s = ViewBindings.findChildViewById(rootView, id);
      if (u3s == null) {
        break missingId;
      }

      id = R.id.updt;
      Button updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // This cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new ProdCardBinding((LinearLayout) rootView, barcode, boundid, card, cur, custName,
          defunit, exdate, u1b, u1c, u1n, u1s, u2b, u2c, u2l, u2n, u2s, u3b, u3c, u3l, u3n, u3s,
          updt);
    }
    // Reached only through a break. The full resource name, in package:type/entry form, tells
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
