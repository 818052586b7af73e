/*
 * Binds the msg_teckit layout, a LinearLayout root with seven required child views, to typed
 * public fields. The inflate overloads create the tree and end in bind, which finds each child in
 * turn and throws naming the first absent ID. Callers read the fields to fill in text and use
 * getRoot as the view to show.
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
 * Fields are final and non-null once built, because the private constructor is called only after
 * every lookup succeeds.
 */
public final class MsgTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView HTdet;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView madin;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView showmore;

  private MsgTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView HTdet,
      @NonNull LinearLayout card, @NonNull TextView custName, @NonNull TextView madin,
      @NonNull TextView msg, @NonNull TextView phone, @NonNull TextView showmore) {
    this.rootView = rootView;
    this.HTdet = HTdet;
    this.card = card;
    this.custName = custName;
    this.madin = madin;
    this.msg = msg;
    this.phone = phone;
    this.showmore = showmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the tree is attached through addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTeckitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Setting id before each lookup lets the break report exactly the view that failed; e.g. if
    // only phone is absent, the first five lookups succeed and the message names phone.
    missingId: {
      id = R.id.HTdet;
      // Only rootView's descendants are searched; a view under this ID of a class other than
      // TextView throws ClassCastException at this assignment.
      TextView HTdet = ViewBindings.findChildViewById(rootView, id);
      if (HTdet == null) {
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

      id = R.id.madin;
      TextView madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

      // The same R.id.msg names a LinearLayout in msg_setting, but the search is limited to this
      // root, so here it must be a TextView.
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.showmore;
      TextView showmore = ViewBindings.findChildViewById(rootView, id);
      if (showmore == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the arguments follow the constructor's order.
      return new MsgTeckitBinding((LinearLayout) rootView, HTdet, card, custName, madin, msg, phone,
          showmore);
    }
    // Reached only via a break; getResourceName gives the package:type/entry form of the failed ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
