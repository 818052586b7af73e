/*
 * Gives typed field access to the views of the activity_bills layout, so callers do not have to
 * look each ID up again. A caller gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or calls bind directly on a tree that is already inflated. bind looks
 * up each required ID in a fixed order. It either builds the object from all of them or throws,
 * naming the first ID it could not find. The object holds nothing but the view references, so it
 * is only useful while the caller keeps that view tree.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

/**
 * Every field is final and is set once by the private constructor. Only bind reaches that
 * constructor, and only after all lookups succeed, so a built instance never holds a null view.
 */
public final class ActivityBillsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so a tree whose
   * root is another type fails with ClassCastException before any instance exists.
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
  public final ImageView copybtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView movebtn;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  private ActivityBillsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView card, @NonNull FloatingActionButton cfab, @NonNull ImageView copybtn,
      @NonNull TextView counterTv, @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay,
      @NonNull ListView custLv, @NonNull TextView cuttv, @NonNull RadioButton dayly,
      @NonNull ImageView deleteBtn, @NonNull LinearLayout dly, @NonNull TextView fromtv,
      @NonNull LinearLayout load, @NonNull RadioButton monthly, @NonNull ImageView movebtn,
      @NonNull ImageView nextDate, @NonNull LinearLayout options, @NonNull ImageView prevDate,
      @NonNull CheckBox selectAll, @NonNull RadioButton showall, @NonNull TextView totv,
      @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.cfab = cfab;
    this.copybtn = copybtn;
    this.counterTv = counterTv;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.custLv = custLv;
    this.cuttv = cuttv;
    this.dayly = dayly;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.monthly = monthly;
    this.movebtn = movebtn;
    this.nextDate = nextDate;
    this.options = options;
    this.prevDate = prevDate;
    this.selectAll = selectAll;
    this.showall = showall;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Returns exactly the view that bind received. This is the view a caller places on screen, and
   * every public field lies somewhere beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand. Passing true would make
    // inflate return the parent rather than the layout root, and bind must receive the root. The
    // parent, if given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the ID that failed.
      // Reordering these steps changes which missing view gets reported when several are absent,
      // but not whether bind succeeds.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.copybtn;
      ImageView copybtn = ViewBindings.findChildViewById(rootView, id);
      if (copybtn == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
        break missingId;
      }

      id = R.id.dayly;
      RadioButton dayly = ViewBindings.findChildViewById(rootView, id);
      if (dayly == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.dly;
      LinearLayout dly = ViewBindings.findChildViewById(rootView, id);
      if (dly == null) {
        break missingId;
      }

      id = R.id.fromtv;
      TextView fromtv = ViewBindings.findChildViewById(rootView, id);
      if (fromtv == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.movebtn;
      ImageView movebtn = ViewBindings.findChildViewById(rootView, id);
      if (movebtn == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.prevDate;
      ImageView prevDate = ViewBindings.findChildViewById(rootView, id);
      if (prevDate == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.showall;
      RadioButton showall = ViewBindings.findChildViewById(rootView, id);
      if (showall == null) {
        break missingId;
      }

      id = R.id.totv;
      TextView totv = ViewBindings.findChildViewById(rootView, id);
      if (totv == null) {
        break missingId;
      }

      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view. The same rootView object becomes the
      // binding's root.
      return new ActivityBillsBinding((RelativeLayout) rootView, cancel, card, cfab, copybtn,
          counterTv, curSpinner1, curlay, custLv, cuttv, dayly, deleteBtn, dly, fromtv, load,
          monthly, movebtn, nextDate, options, prevDate, selectAll, showall, totv, yearly);
    }
    // getResourceName returns the name in package:type/entry form. If card is the first absent
    // view, the message therefore ends in id/card. Throwing here stops the caller instead of
    // handing it a binding with unset views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
