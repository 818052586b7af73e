/*
 * Binds the reports layout, whose LinearLayout root holds eleven required CardView children. The
 * inflate methods inflate without attaching, add the root to a parent if asked, and hand the tree
 * to bind. bind looks up each card by id in a fixed order and builds the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id. The binding's
 * fields are final, so it always refers to the same view tree.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * The constructor is private, so instances come only from bind, after every CardView lookup has
 * succeeded.
 */
public final class ReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the eleven fields is a CardView from the androidx CardView library; the view with this
   * id must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CardView billrbh;

  @NonNull
  public final CardView boxmove;

  @NonNull
  public final CardView catreport;

  @NonNull
  public final CardView catreport2;

  @NonNull
  public final CardView daylymove;

  @NonNull
  public final CardView endAcc;

  @NonNull
  public final CardView freereport;

  @NonNull
  public final CardView storMove1;

  @NonNull
  public final CardView storMove2;

  @NonNull
  public final CardView storMove3;

  @NonNull
  public final CardView taxreport;

  /**
   * Parameters follow the field order; since all eleven are CardViews, a swapped argument would
   * compile yet point a field at the wrong card.
   */
  private ReportsBinding(@NonNull LinearLayout rootView, @NonNull CardView billrbh,
      @NonNull CardView boxmove, @NonNull CardView catreport, @NonNull CardView catreport2,
      @NonNull CardView daylymove, @NonNull CardView endAcc, @NonNull CardView freereport,
      @NonNull CardView storMove1, @NonNull CardView storMove2, @NonNull CardView storMove3,
      @NonNull CardView taxreport) {
    this.rootView = rootView;
    this.billrbh = billrbh;
    this.boxmove = boxmove;
    this.catreport = catreport;
    this.catreport2 = catreport2;
    this.daylymove = daylymove;
    this.endAcc = endAcc;
    this.freereport = freereport;
    this.storMove1 = storMove1;
    this.storMove2 = storMove2;
    this.storMove3 = storMove3;
    this.taxreport = taxreport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false: the result has no parent layout
   * parameters and is not attached.
   */
  @NonNull
  public static ReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater returns the reports root itself rather than the parent; a
    // non-null parent still lends layout parameters to the root.
    View root = inflater.inflate(R.layout.reports, parent, false);
    if (attachToParent) {
      // Adding happens after inflation; attachToParent set to true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks billrbh, boxmove, catreport, catreport2, daylymove, endAcc, freereport, storMove1,
   * storMove2, storMove3 and taxreport in that order. If storMove2 and taxreport are both absent,
   * the first eight lookups succeed, the break comes at storMove2, and the exception names
   * R.id.storMove2.
   */
  @NonNull
  public static ReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it identifies the card that was not
      // found.
      id = R.id.billrbh;
      CardView billrbh = ViewBindings.findChildViewById(rootView, id);
      if (billrbh == null) {
        break missingId;
      }

      id = R.id.boxmove;
      CardView boxmove = ViewBindings.findChildViewById(rootView, id);
      if (boxmove == null) {
        break missingId;
      }

      id = R.id.catreport;
      CardView catreport = ViewBindings.findChildViewById(rootView, id);
      if (catreport == null) {
        break missingId;
      }

      id = R.id.catreport2;
      CardView catreport2 = ViewBindings.findChildViewById(rootView, id);
      if (catreport2 == null) {
        break missingId;
      }

      id = R.id.daylymove;
      CardView daylymove = ViewBindings.findChildViewById(rootView, id);
      if (daylymove == null) {
        break missingId;
      }

      id = R.id.endAcc;
      CardView endAcc = ViewBindings.findChildViewById(rootView, id);
      if (endAcc == null) {
        break missingId;
      }

      id = R.id.freereport;
      CardView freereport = ViewBindings.findChildViewById(rootView, id);
      if (freereport == null) {
        break missingId;
      }

      id = R.id.storMove1;
      CardView storMove1 = ViewBindings.findChildViewById(rootView, id);
      if (storMove1 == null) {
        break missingId;
      }

      id = R.id.storMove2;
      CardView storMove2 = ViewBindings.findChildViewById(rootView, id);
      if (storMove2 == null) {
        break missingId;
      }

      id = R.id.storMove3;
      CardView storMove3 = ViewBindings.findChildViewById(rootView, id);
      if (storMove3 == null) {
        break missingId;
      }

      id = R.id.taxreport;
      CardView taxreport = ViewBindings.findChildViewById(rootView, id);
      if (taxreport == null) {
        break missingId;
      }

      // The root is cast here, so a reports layout whose top view is not a LinearLayout throws
      // ClassCastException once all cards are found.
      return new ReportsBinding((LinearLayout) rootView, billrbh, boxmove, catreport, catreport2,
          daylymove, endAcc, freereport, storMove1, storMove2, storMove3, taxreport);
    }
    // Reached only through a break. Turning the id into its resource name gives an error message
    // that names the missing card instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
