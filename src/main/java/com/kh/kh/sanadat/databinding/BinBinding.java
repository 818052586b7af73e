/*
 * Binds the bin layout, whose root is a RelativeLayout, to twenty-two public final fields of the
 * widget types the layout uses: radio buttons, a RadioGroup, a ListView, a CheckBox, image views,
 * text views and linear layouts. The inflate methods inflate that layout and forward the root to
 * bind, and bind may also be given a view inflated elsewhere. bind checks every id in a fixed
 * alphabetical order, stops at the first one not found and throws. Otherwise it passes all views
 * to the private constructor. Once built, the object only holds references and does no lookups of
 * its own.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor.
 */
public final class BinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final TextView amountLab;

  @NonNull
  public final TextView balLab;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final RadioGroup dateOpLy;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final ImageView fltrbtn;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final ImageView restore;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * The parameter list mirrors the field list one to one. Several entries share a type, such as
   * the four RadioButtons and the six ImageViews, so an order slip in the call from bind would
   * compile and bind the wrong view.
   */
  private BinBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton all,
      @NonNull TextView amountLab, @NonNull TextView balLab, @NonNull ImageView cancel,
      @NonNull TextView counterTv, @NonNull ListView custLv, @NonNull RadioGroup dateOpLy,
      @NonNull RadioButton dayly, @NonNull ImageView deleteBtn, @NonNull LinearLayout dly,
      @NonNull ImageView fltrbtn, @NonNull TextView fromtv, @NonNull LinearLayout labels,
      @NonNull LinearLayout load, @NonNull RadioButton monthly, @NonNull ImageView nextDate,
      @NonNull LinearLayout options, @NonNull ImageView prevDate, @NonNull ImageView restore,
      @NonNull CheckBox selectAll, @NonNull TextView totv, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.all = all;
    this.amountLab = amountLab;
    this.balLab = balLab;
    this.cancel = cancel;
    this.counterTv = counterTv;
    this.custLv = custLv;
    this.dateOpLy = dateOpLy;
    this.dayly = dayly;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fltrbtn = fltrbtn;
    this.fromtv = fromtv;
    this.labels = labels;
    this.load = load;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.options = options;
    this.prevDate = prevDate;
    this.restore = restore;
    this.selectAll = selectAll;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Typed as RelativeLayout, narrowing the View return of the interface method, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static BinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the bin root, which bind needs;
    // the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.bin, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Ids are tried from all to yearly; for a tree lacking custLv and totv, the break happens at
    // custLv and the message names only that id.
    missingId: {
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.amountLab;
      TextView amountLab = ViewBindings.findChildViewById(rootView, id);
      if (amountLab == null) {
        break missingId;
      }

      id = R.id.balLab;
      TextView balLab = ViewBindings.findChildViewById(rootView, id);
      if (balLab == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.custLv;
      // findChildViewById is generic, so the assignment casts to ListView; a view with this id of
      // another class throws ClassCastException rather than leaving null.
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.dateOpLy;
      RadioGroup dateOpLy = ViewBindings.findChildViewById(rootView, id);
      if (dateOpLy == null) {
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

      id = R.id.fltrbtn;
      ImageView fltrbtn = ViewBindings.findChildViewById(rootView, id);
      if (fltrbtn == null) {
        break missingId;
      }

      id = R.id.fromtv;
      TextView fromtv = ViewBindings.findChildViewById(rootView, id);
      if (fromtv == null) {
        break missingId;
      }

      id = R.id.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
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

      id = R.id.restore;
      ImageView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.totv;
      TextView totv = ViewBindings.findChildViewById(rootView, id);
      if (totv == null) {
        break missingId;
      }

      id = R.id.yearly;
      // yearly is the last lookup, so passing this check means all twenty-two views exist.
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after the lookups, so a missing child is
      // reported before a wrong root type would be.
      return new BinBinding((RelativeLayout) rootView, all, amountLab, balLab, cancel, counterTv,
          custLv, dateOpLy, dayly, deleteBtn, dly, fltrbtn, fromtv, labels, load, monthly, nextDate,
          options, prevDate, restore, selectAll, totv, yearly);
    }
    // id is still the value set just before the failing lookup, which getResourceName turns into
    // the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this must catch NullPointerException, the type thrown for any missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
