/*
 * Binds the boxed_move_teckit layout, whose root is a LinearLayout holding seven text views, a
 * LinearLayout named card and a button. inflate builds the tree and delegates to bind, which looks
 * up each child in a fixed order. The object is constructed only after all nine are found, and the
 * first missing one ends bind with a NullPointerException naming its id.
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

public final class BoxedMoveTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bals;

  @NonNull
  public final TextView baltv;

  /**
   * Looked up by id like the other views rather than taken from the root.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView dains;

  @NonNull
  public final TextView dnlab;

  @NonNull
  public final TextView madins;

  @NonNull
  public final TextView mdnlab;

  @NonNull
  public final Button updt;

  private BoxedMoveTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView bals,
      @NonNull TextView baltv, @NonNull LinearLayout card, @NonNull TextView custName,
      @NonNull TextView dains, @NonNull TextView dnlab, @NonNull TextView madins,
      @NonNull TextView mdnlab, @NonNull Button updt) {
    this.rootView = rootView;
    this.bals = bals;
    this.baltv = baltv;
    this.card = card;
    this.custName = custName;
    this.dains = dains;
    this.dnlab = dnlab;
    this.madins = madins;
    this.mdnlab = mdnlab;
    this.updt = updt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxedMoveTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxedMoveTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and the layout's own root is returned; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.boxed_move_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxedMoveTeckitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: if both bals and updt are missing, the message
    // names bals.
    missingId: {
      id = R.id.bals;
      TextView bals = ViewBindings.findChildViewById(rootView, id);
      if (bals == null) {
        break missingId;
      }

      id = R.id.baltv;
      TextView baltv = ViewBindings.findChildViewById(rootView, id);
      if (baltv == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.dains;
      TextView dains = ViewBindings.findChildViewById(rootView, id);
      if (dains == null) {
        break missingId;
      }

      id = R.id.dnlab;
      TextView dnlab = ViewBindings.findChildViewById(rootView, id);
      if (dnlab == null) {
        break missingId;
      }

      id = R.id.madins;
      TextView madins = ViewBindings.findChildViewById(rootView, id);
      if (madins == null) {
        break missingId;
      }

      id = R.id.mdnlab;
      TextView mdnlab = ViewBindings.findChildViewById(rootView, id);
      if (mdnlab == null) {
        break missingId;
      }

      id = R.id.updt;
      Button updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // The root is cast again here, so a root that is not a LinearLayout makes bind fail with
      // ClassCastException even when every child exists.
      return new BoxedMoveTeckitBinding((LinearLayout) rootView, bals, baltv, card, custName, dains,
          dnlab, madins, mdnlab, updt);
    }
    // Converts the failing integer id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
