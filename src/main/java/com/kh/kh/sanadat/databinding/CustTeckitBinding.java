/*
 * Binds the cust_teckit layout, whose root is a LinearLayout, to typed fields for its text views,
 * buttons, circular image, space and inner card layout. Both inflate methods lead into bind, which
 * checks each id in the order written and builds the object only when all of them are present.
 * Otherwise bind throws a NullPointerException naming the first missing id. There are no nested
 * bindings here, so every field holds a direct view reference.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustTeckitBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and it is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView HTdet;

  @NonNull
  public final Button addbound;

  @NonNull
  public final TextView boundid;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final Button delt;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView madin;

  @NonNull
  public final Button msg;

  @NonNull
  public final Space opspace;

  @NonNull
  public final Button options;

  @NonNull
  public final TextView period;

  @NonNull
  public final Button updt;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private CustTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView HTdet,
      @NonNull Button addbound, @NonNull TextView boundid, @NonNull LinearLayout card,
      @NonNull TextView counter, @NonNull TextView custName, @NonNull TextView dateTv,
      @NonNull Button delt, @NonNull CircleImageView img, @NonNull TextView madin,
      @NonNull Button msg, @NonNull Space opspace, @NonNull Button options,
      @NonNull TextView period, @NonNull Button updt) {
    this.rootView = rootView;
    this.HTdet = HTdet;
    this.addbound = addbound;
    this.boundid = boundid;
    this.card = card;
    this.counter = counter;
    this.custName = custName;
    this.dateTv = dateTv;
    this.delt = delt;
    this.img = img;
    this.madin = madin;
    this.msg = msg;
    this.opspace = opspace;
    this.options = options;
    this.period = period;
    this.updt = updt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and its layout_ attributes are not
   * resolved against a container.
   */
  @NonNull
  public static CustTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false. A true attachToParent needs a
   * non-null parent, because the inflated root is passed to parent.addView.
   */
  @NonNull
  public static CustTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, which is
    // the view bind has to search.
    View root = inflater.inflate(R.layout.cust_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from cust_teckit. Lookups stop at the first absent id: if HTdet and
   * addbound exist but boundid does not, the exception names boundid and the ids after it are
   * never checked.
   */
  @NonNull
  public static CustTeckitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.HTdet;
      // findChildViewById looks only below rootView, so the LinearLayout root itself never matches
      // an id here.
      TextView HTdet = ViewBindings.findChildViewById(rootView, id);
      if (HTdet == null) {
        break missingId;
      }

      id = R.id.addbound;
      Button addbound = ViewBindings.findChildViewById(rootView, id);
      if (addbound == null) {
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

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.delt;
      Button delt = ViewBindings.findChildViewById(rootView, id);
      if (delt == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.madin;
      TextView madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

      id = R.id.msg;
      Button msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.opspace;
      Space opspace = ViewBindings.findChildViewById(rootView, id);
      if (opspace == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.updt;
      Button updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a wrong root type
      // surfaces as a ClassCastException only when all ids are present.
      return new CustTeckitBinding((LinearLayout) rootView, HTdet, addbound, boundid, card, counter,
          custName, dateTv, delt, img, madin, msg, opspace, options, period, updt);
    }
    // Reached only through a break. id holds the failed lookup's id, which getResourceName expands
    // to its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
