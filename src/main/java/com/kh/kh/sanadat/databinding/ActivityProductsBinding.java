/*
 * Binds the views of the activity_products layout to typed final fields, so callers reach the
 * list, switch, checkbox, floating action button and image controls without looking them up one by
 * one. Callers can inflate the layout through either inflate method, which hands the new root to
 * bind, or call bind on a view tree they already have. bind checks all fifteen required ids and
 * only then calls the private constructor, so a binding only exists when every view was found.
 * getRoot returns the RelativeLayout that holds them.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

public final class ActivityProductsBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree, kept private and exposed only through getRoot as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final FloatingActionButton cfab;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final Switch cursw;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView genQr;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView printQr;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final ImageView shareQr;

  @NonNull
  public final LinearLayout showcur;

  /**
   * Private so that bind is the only way to build a binding; bind has found every argument before
   * this runs, so no field is ever null.
   */
  private ActivityProductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView card, @NonNull FloatingActionButton cfab, @NonNull TextView counterTv,
      @NonNull Switch cursw, @NonNull ListView custLv, @NonNull ImageView deleteBtn,
      @NonNull ImageView genQr, @NonNull LinearLayout load, @NonNull ImageView moreOptions,
      @NonNull LinearLayout options, @NonNull ImageView printQr, @NonNull CheckBox selectAll,
      @NonNull ImageView shareQr, @NonNull LinearLayout showcur) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.cfab = cfab;
    this.counterTv = counterTv;
    this.cursw = cursw;
    this.custLv = custLv;
    this.deleteBtn = deleteBtn;
    this.genQr = genQr;
    this.load = load;
    this.moreOptions = moreOptions;
    this.options = options;
    this.printQr = printQr;
    this.selectAll = selectAll;
    this.shareQr = shareQr;
    this.showcur = showcur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's LayoutParams from, so the
    // root's own layout attributes only take effect once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand: with true, LayoutInflater returns the
    // parent rather than the new layout root, and bind needs the root. Passing parent still lets
    // the root's LayoutParams be built from it.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cancel;
      // The assignment fixes the view's type; a view with this id but of another class fails with
      // a ClassCastException here instead of yielding null.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        // Leaving the block skips the remaining lookups, so id still names the missing view; for
        // example, with cancel present and card absent, id holds R.id.card when control reaches
        // the throw.
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cfab;
      FloatingActionButton cfab = ViewBindings.findChildViewById(rootView, id);
      if (cfab == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.cursw;
      Switch cursw = ViewBindings.findChildViewById(rootView, id);
      if (cursw == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.genQr;
      ImageView genQr = ViewBindings.findChildViewById(rootView, id);
      if (genQr == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      ImageView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.printQr;
      ImageView printQr = ViewBindings.findChildViewById(rootView, id);
      if (printQr == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.shareQr;
      ImageView shareQr = ViewBindings.findChildViewById(rootView, id);
      if (shareQr == null) {
        break missingId;
      }

      id = R.id.showcur;
      LinearLayout showcur = ViewBindings.findChildViewById(rootView, id);
      if (showcur == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityProductsBinding((RelativeLayout) rootView, cancel, card, cfab, counterTv,
          cursw, custLv, deleteBtn, genQr, load, moreOptions, options, printQr, selectAll, shareQr,
          showcur);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name so that the
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
