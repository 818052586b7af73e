/*
 * Binds the activity_customers layout, whose root is a RelativeLayout, to typed fields for 33
 * views found inside it by resource ID: ImageViews, RadioButtons, TextViews, LinearLayouts,
 * CheckBoxes, a Spinner, a ListView, a CardView and a FloatingActionButton. Callers either inflate
 * the layout through an inflate overload or hand an already inflated root to bind; both routes end
 * in bind. bind looks up each ID in a fixed order and builds the object only when every lookup
 * returns a view. The first missing ID ends the lookups and raises a NullPointerException naming
 * it, so code using a constructed instance can dereference any field without a null check.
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
 * Instances hold only view references and no other state; all fields are final and fixed at
 * construction.
 */
public final class ActivityCustomersBinding implements ViewBinding {
  /**
   * The inflated root cast to RelativeLayout, returned by getRoot and never looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled from the bind lookup with the same R.id name, for example adain
   * from R.id.adain. Field names follow the layout's IDs exactly, so renaming an ID in the layout
   * means changing the field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final ImageView adain;

  @NonNull
  public final ImageView addBill;

  @NonNull
  public final RadioButton asec;

  @NonNull
  public final ImageView cancel;

  /**
   * An androidx CardView rather than a platform widget, so the layout must declare this ID on that
   * class for the assignment in bind to succeed at run time.
   */
  @NonNull
  public final CardView card;

  /**
   * A Material FloatingActionButton; the lookup's type is inferred from this variable, so a view
   * of another class with this ID fails only when the value is assigned.
   */
  @NonNull
  public final FloatingActionButton cfab;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView counterTv;

  /**
   * The only Spinner in the binding.
   */
  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  /**
   * The only ListView in the binding.
   */
  @NonNull
  public final ListView custLv;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RadioButton desc;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final CheckBox isWithCur;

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
  public final LinearLayout orderOptions;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final ImageView printOptions;

  @NonNull
  public final TextView remind;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final ImageView sendbtn;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * Private, so the only way to obtain an instance is bind, which passes the 33 views in the same
   * order as the parameters here.
   */
  private ActivityCustomersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adain,
      @NonNull ImageView addBill, @NonNull RadioButton asec, @NonNull ImageView cancel,
      @NonNull CardView card, @NonNull FloatingActionButton cfab, @NonNull ImageView close,
      @NonNull TextView counterTv, @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay,
      @NonNull ListView custLv, @NonNull TextView cuttv, @NonNull RadioButton dayly,
      @NonNull ImageView deleteBtn, @NonNull RadioButton desc, @NonNull LinearLayout dly,
      @NonNull TextView fromtv, @NonNull CheckBox isWithCur, @NonNull LinearLayout load,
      @NonNull RadioButton monthly, @NonNull ImageView movebtn, @NonNull ImageView nextDate,
      @NonNull LinearLayout options, @NonNull LinearLayout orderOptions, @NonNull TextView orderTv,
      @NonNull ImageView prevDate, @NonNull ImageView printOptions, @NonNull TextView remind,
      @NonNull CheckBox selectAll, @NonNull ImageView sendbtn, @NonNull RadioButton showall,
      @NonNull TextView totv, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.adain = adain;
    this.addBill = addBill;
    this.asec = asec;
    this.cancel = cancel;
    this.card = card;
    this.cfab = cfab;
    this.close = close;
    this.counterTv = counterTv;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.custLv = custLv;
    this.cuttv = cuttv;
    this.dayly = dayly;
    this.deleteBtn = deleteBtn;
    this.desc = desc;
    this.dly = dly;
    this.fromtv = fromtv;
    this.isWithCur = isWithCur;
    this.load = load;
    this.monthly = monthly;
    this.movebtn = movebtn;
    this.nextDate = nextDate;
    this.options = options;
    this.orderOptions = orderOptions;
    this.orderTv = orderTv;
    this.prevDate = prevDate;
    this.printOptions = printOptions;
    this.remind = remind;
    this.selectAll = selectAll;
    this.sendbtn = sendbtn;
    this.showall = showall;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container and the root is not
    // attached, so the caller must add or set it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout params; attaching is
    // done by hand below because inflating with attachToRoot true would return the parent instead
    // of the layout's root.
    View root = inflater.inflate(R.layout.activity_customers, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree as long as it contains every required ID and its top
   * view is a RelativeLayout.
   */
  @NonNull
  public static ActivityCustomersBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the view that was not
    // found.
    int id;
    // Each null result breaks straight to the code after this block; no later lookup runs, so
    // lookups stop at the first missing view.
    missingId: {
      // The ID is stored before the lookup so that a break leaves it pointing at this view.
      id = R.id.adain;
      ImageView adain = ViewBindings.findChildViewById(rootView, id);
      if (adain == null) {
        break missingId;
      }

      id = R.id.addBill;
      ImageView addBill = ViewBindings.findChildViewById(rootView, id);
      if (addBill == null) {
        break missingId;
      }

      id = R.id.asec;
      RadioButton asec = ViewBindings.findChildViewById(rootView, id);
      if (asec == null) {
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

      id = R.id.cfab;
      FloatingActionButton cfab = ViewBindings.findChildViewById(rootView, id);
      if (cfab == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      // Worked case: if R.id.deleteBtn had no view, the 13 lookups before it would have passed,
      // the break would skip the remaining 20, and the exception message would carry the resource
      // name of R.id.deleteBtn.
      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      RadioButton desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.isWithCur;
      CheckBox isWithCur = ViewBindings.findChildViewById(rootView, id);
      if (isWithCur == null) {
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

      id = R.id.orderOptions;
      LinearLayout orderOptions = ViewBindings.findChildViewById(rootView, id);
      if (orderOptions == null) {
        break missingId;
      }

      id = R.id.orderTv;
      TextView orderTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.prevDate;
      ImageView prevDate = ViewBindings.findChildViewById(rootView, id);
      if (prevDate == null) {
        break missingId;
      }

      id = R.id.printOptions;
      ImageView printOptions = ViewBindings.findChildViewById(rootView, id);
      if (printOptions == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.sendbtn;
      ImageView sendbtn = ViewBindings.findChildViewById(rootView, id);
      if (sendbtn == null) {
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

      // Last lookup; getting past this check means all 33 views exist under the root.
      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // rootView is cast here rather than looked up, so a root of another class throws
      // ClassCastException at this point instead of the NullPointerException below.
      return new ActivityCustomersBinding((RelativeLayout) rootView, adain, addBill, asec, cancel,
          card, cfab, close, counterTv, curSpinner1, curlay, custLv, cuttv, dayly, deleteBtn, desc,
          dly, fromtv, isWithCur, load, monthly, movebtn, nextDate, options, orderOptions, orderTv,
          prevDate, printOptions, remind, selectAll, sendbtn, showall, totv, yearly);
    }
    // Resources.getResourceName gives the full name of the failing ID so the message is readable;
    // it throws Resources.NotFoundException if the ID is not known to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing ID, even when several views are absent from the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
