/*
 * Binds the views of the activity_projects_list2 layout to typed final fields: forty-two child
 * views, among them seven radio buttons, two radio groups, two spinners, two checkboxes, a list
 * view, a card, a floating action button, eleven image views and several text views and linear
 * layouts. The inflate methods create the layout and pass its root to bind, while bind can also
 * wrap a tree that already exists. bind looks up every id in a fixed order and stops at the first
 * one it cannot find. Only when all are present does it call the private constructor, so each
 * binding holds all forty-two views under a RelativeLayout root.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

public final class ActivityProjectsList2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, assigned once in the constructor from a view that bind has
   * already found, so it is never null on a built binding.
   */
  @NonNull
  public final ImageView addBill;

  @NonNull
  public final RadioButton ajlbtn;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton all2;

  @NonNull
  public final RadioButton allMove;

  @NonNull
  public final TextView amountLab;

  @NonNull
  public final TextView balLab;

  @NonNull
  public final LinearLayout btnLY;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final RadioButton cashbtn;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final ImageView copybtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curboxlay;

  @NonNull
  public final LinearLayout curlay;

  /**
   * Held as a RadioGroup, so code can read or change which button in the group is checked through
   * this one field rather than through the separate RadioButton fields.
   */
  @NonNull
  public final RadioGroup cursLy;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioGroup dateOpLy;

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
  public final ImageView movebtn;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final CheckBox oldbal;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final ImageView printSelected;

  @NonNull
  public final TextView remind;

  @NonNull
  public final FloatingActionButton rfab;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView totv;

  @NonNull
  public final ImageView transfer;

  @NonNull
  public final RadioButton yearly;

  /**
   * Takes the root and forty-two views in the order bind passes them; many parameters share a type
   * (eleven ImageViews, seven RadioButtons), so swapping two of them still compiles, and any
   * change must keep this list and the call in bind in step.
   */
  private ActivityProjectsList2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addBill, @NonNull RadioButton ajlbtn, @NonNull RadioButton all,
      @NonNull RadioButton all2, @NonNull RadioButton allMove, @NonNull TextView amountLab,
      @NonNull TextView balLab, @NonNull LinearLayout btnLY, @NonNull Spinner cBoxSpinner,
      @NonNull ImageView cancel, @NonNull CardView card, @NonNull RadioButton cashbtn,
      @NonNull LinearLayout cboxLy, @NonNull ImageView copybtn, @NonNull TextView counterTv,
      @NonNull Spinner curSpinner1, @NonNull LinearLayout curboxlay, @NonNull LinearLayout curlay,
      @NonNull RadioGroup cursLy, @NonNull ListView custLv, @NonNull TextView cuttv,
      @NonNull RadioGroup dateOpLy, @NonNull ImageView deleteBtn, @NonNull LinearLayout dly,
      @NonNull ImageView fltrbtn, @NonNull TextView fromtv, @NonNull LinearLayout labels,
      @NonNull LinearLayout load, @NonNull RadioButton monthly, @NonNull ImageView movebtn,
      @NonNull ImageView nextDate, @NonNull CheckBox oldbal, @NonNull LinearLayout options,
      @NonNull ImageView prevDate, @NonNull ImageView printSelected, @NonNull TextView remind,
      @NonNull FloatingActionButton rfab, @NonNull CheckBox selectAll, @NonNull ImageView send,
      @NonNull TextView totv, @NonNull ImageView transfer, @NonNull RadioButton yearly) {
    // Plain stores with no checks of their own; that no field is null rests entirely on bind
    // having rejected every missing view first.
    this.rootView = rootView;
    this.addBill = addBill;
    this.ajlbtn = ajlbtn;
    this.all = all;
    this.all2 = all2;
    this.allMove = allMove;
    this.amountLab = amountLab;
    this.balLab = balLab;
    this.btnLY = btnLY;
    this.cBoxSpinner = cBoxSpinner;
    this.cancel = cancel;
    this.card = card;
    this.cashbtn = cashbtn;
    this.cboxLy = cboxLy;
    this.copybtn = copybtn;
    this.counterTv = counterTv;
    this.curSpinner1 = curSpinner1;
    this.curboxlay = curboxlay;
    this.curlay = curlay;
    this.cursLy = cursLy;
    this.custLv = custLv;
    this.cuttv = cuttv;
    this.dateOpLy = dateOpLy;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fltrbtn = fltrbtn;
    this.fromtv = fromtv;
    this.labels = labels;
    this.load = load;
    this.monthly = monthly;
    this.movebtn = movebtn;
    this.nextDate = nextDate;
    this.oldbal = oldbal;
    this.options = options;
    this.prevDate = prevDate;
    this.printSelected = printSelected;
    this.remind = remind;
    this.rfab = rfab;
    this.selectAll = selectAll;
    this.send = send;
    this.totv = totv;
    this.transfer = transfer;
    this.yearly = yearly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root rather than doing a new lookup, so repeated calls give the same
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityProjectsList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no LayoutParams from a
    // container; the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectsList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, because with true LayoutInflater would return parent
    // instead of the new root, and bind must receive the root; a non-null parent still supplies
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_projects_list2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any of the forty-two ids fails here,
    // not later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityProjectsList2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the shared error path
    // below it, while full success returns from inside and never reaches that path.
    missingId: {
      id = R.id.addBill;
      // The variable's type fixes the view's class; a view with this id but a different class
      // causes a ClassCastException here instead of a null.
      ImageView addBill = ViewBindings.findChildViewById(rootView, id);
      if (addBill == null) {
        // Breaking here leaves id equal to R.id.addBill, so the exception below names this view.
        break missingId;
      }

      id = R.id.ajlbtn;
      RadioButton ajlbtn = ViewBindings.findChildViewById(rootView, id);
      if (ajlbtn == null) {
        break missingId;
      }

      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all2;
      RadioButton all2 = ViewBindings.findChildViewById(rootView, id);
      if (all2 == null) {
        break missingId;
      }

      id = R.id.allMove;
      RadioButton allMove = ViewBindings.findChildViewById(rootView, id);
      if (allMove == null) {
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

      id = R.id.btnLY;
      LinearLayout btnLY = ViewBindings.findChildViewById(rootView, id);
      if (btnLY == null) {
        break missingId;
      }

      id = R.id.cBoxSpinner;
      Spinner cBoxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cBoxSpinner == null) {
        break missingId;
      }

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

      id = R.id.cashbtn;
      RadioButton cashbtn = ViewBindings.findChildViewById(rootView, id);
      // Ids are tried in this fixed order and the first miss ends the search, so if both cashbtn
      // and yearly were absent, only cashbtn would be named in the exception.
      if (cashbtn == null) {
        break missingId;
      }

      id = R.id.cboxLy;
      LinearLayout cboxLy = ViewBindings.findChildViewById(rootView, id);
      if (cboxLy == null) {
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

      id = R.id.curboxlay;
      LinearLayout curboxlay = ViewBindings.findChildViewById(rootView, id);
      if (curboxlay == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.cursLy;
      RadioGroup cursLy = ViewBindings.findChildViewById(rootView, id);
      if (cursLy == null) {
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

      id = R.id.dateOpLy;
      RadioGroup dateOpLy = ViewBindings.findChildViewById(rootView, id);
      if (dateOpLy == null) {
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

      id = R.id.oldbal;
      CheckBox oldbal = ViewBindings.findChildViewById(rootView, id);
      if (oldbal == null) {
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

      id = R.id.printSelected;
      ImageView printSelected = ViewBindings.findChildViewById(rootView, id);
      if (printSelected == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.rfab;
      FloatingActionButton rfab = ViewBindings.findChildViewById(rootView, id);
      if (rfab == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.totv;
      TextView totv = ViewBindings.findChildViewById(rootView, id);
      if (totv == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // Reached only after all forty-two lookups succeeded; the cast then requires the root to be
      // a RelativeLayout, so a missing view is always reported before a wrong root type.
      return new ActivityProjectsList2Binding((RelativeLayout) rootView, addBill, ajlbtn, all, all2,
          allMove, amountLab, balLab, btnLY, cBoxSpinner, cancel, card, cashbtn, cboxLy, copybtn,
          counterTv, curSpinner1, curboxlay, curlay, cursLy, custLv, cuttv, dateOpLy, deleteBtn,
          dly, fltrbtn, fromtv, labels, load, monthly, movebtn, nextDate, oldbal, options,
          prevDate, printSelected, remind, rfab, selectAll, send, totv, transfer, yearly);
    }
    // id still holds the value set just before the failed lookup; getResourceName expands it to
    // the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
