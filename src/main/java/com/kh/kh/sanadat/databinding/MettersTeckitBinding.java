/*
 * Binds the metters_teckit layout, a LinearLayout root with twelve required child views, to typed
 * public fields. Both inflate overloads build the view tree and end in bind, which can also be
 * called directly on a view inflated elsewhere. bind looks the views up one by one and either
 * builds an instance or throws naming the first absent ID.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Holds the root plus one final reference per child; none can be null once built, because only
 * bind calls the constructor.
 */
public final class MettersTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baltv;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView meters;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final ImageButton sharebound;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageButton updt;

  @NonNull
  public final ImageView upload;

  @NonNull
  public final TextView work;

  private MettersTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView baltv,
      @NonNull LinearLayout card, @NonNull TextView counter, @NonNull TextView custName,
      @NonNull TextView dateTv, @NonNull TextView meters, @NonNull ImageButton print,
      @NonNull ImageButton sharebound, @NonNull TextView total, @NonNull ImageButton updt,
      @NonNull ImageView upload, @NonNull TextView work) {
    this.rootView = rootView;
    this.baltv = baltv;
    this.card = card;
    this.counter = counter;
    this.custName = custName;
    this.dateTv = dateTv;
    this.meters = meters;
    this.print = print;
    this.sharebound = sharebound;
    this.total = total;
    this.updt = updt;
    this.upload = upload;
    this.work = work;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static MettersTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MettersTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's LayoutParams; attaching happens on the next lines
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.metters_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MettersTeckitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw while id still holds
    // the ID that failed.
    missingId: {
      id = R.id.baltv;
      // findChildViewById searches the descendants of rootView, not rootView itself; the result is
      // cast to TextView at this assignment, so a view with this ID but an unrelated class throws
      // ClassCastException here instead of the missing-view exception.
      TextView baltv = ViewBindings.findChildViewById(rootView, id);
      if (baltv == null) {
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

      id = R.id.meters;
      TextView meters = ViewBindings.findChildViewById(rootView, id);
      if (meters == null) {
        break missingId;
      }

      // This lookup and the sharebound and updt lookups demand ImageButton; a plain ImageView
      // under any of these IDs fails the cast.
      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.sharebound;
      ImageButton sharebound = ViewBindings.findChildViewById(rootView, id);
      if (sharebound == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.updt;
      ImageButton updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // upload is the one image child typed as ImageView, so an ImageButton under this ID also
      // binds, because ImageButton extends ImageView.
      id = R.id.upload;
      ImageView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.work;
      TextView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned a view; the root cast requires a
      // LinearLayout.
      return new MettersTeckitBinding((LinearLayout) rootView, baltv, card, counter, custName,
          dateTv, meters, print, sharebound, total, updt, upload, work);
    }
    // Reports only the first absent view in lookup order; e.g. if both total and work are absent,
    // the message names total, and work is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
