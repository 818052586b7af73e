/*
 * Binds the views of the activity_store_report layout to typed, final fields so callers can reach
 * them without repeated lookups. A caller gets an instance either from inflate, which inflates the
 * layout and then delegates to bind, or by calling bind directly on a view tree inflated
 * elsewhere. bind resolves every required id under the given root in a fixed order, and the
 * private constructor stores the results, so every field of a returned object is non-null. If any
 * id has no matching view, no object is built and a NullPointerException names the first id that
 * failed.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.kh.kh.sanadat.R;

/**
 * Holds one reference per required view plus the root; all are final and assigned once, so a
 * binding always points at the same view objects it was built from.
 */
public final class ActivityStoreReportBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to RelativeLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView c10;

  @NonNull
  public final TextView c11;

  @NonNull
  public final TextView c2;

  @NonNull
  public final TextView c3;

  @NonNull
  public final TextView c4;

  @NonNull
  public final TextView c5;

  @NonNull
  public final TextView c6;

  @NonNull
  public final TextView c7;

  @NonNull
  public final TextView c8;

  @NonNull
  public final TextView c9;

  @NonNull
  public final CardView card;

  @NonNull
  public final Spinner curSpinner;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final ImageView fltrbtn;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final ListView lv;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final LinearLayout orderOptions;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final Spinner storeSpinner1;

  @NonNull
  public final LinearLayout storelay;

  @NonNull
  public final TextView storetv;

  @NonNull
  public final LinearLayout storlay;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * Private so that the only way to get an instance is through bind, directly or via inflate,
   * which has already ensured no argument is null; the constructor only copies references and
   * checks nothing itself.
   */
  private ActivityStoreReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView c10,
      @NonNull TextView c11, @NonNull TextView c2, @NonNull TextView c3, @NonNull TextView c4,
      @NonNull TextView c5, @NonNull TextView c6, @NonNull TextView c7, @NonNull TextView c8,
      @NonNull TextView c9, @NonNull CardView card, @NonNull Spinner curSpinner,
      @NonNull LinearLayout curlay, @NonNull RadioButton dayly, @NonNull LinearLayout dly,
      @NonNull ImageView fltrbtn, @NonNull TextView fromtv, @NonNull LinearLayout load,
      @NonNull ListView lv, @NonNull RadioButton monthly, @NonNull ImageView nextDate,
      @NonNull LinearLayout orderOptions, @NonNull TextView orderTv, @NonNull ImageView prevDate,
      @NonNull TextView reportTitle2, @NonNull RadioButton showall, @NonNull Spinner storeSpinner1,
      @NonNull LinearLayout storelay, @NonNull TextView storetv, @NonNull LinearLayout storlay,
      @NonNull TextView total, @NonNull TextView totv, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.c10 = c10;
    this.c11 = c11;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.c6 = c6;
    this.c7 = c7;
    this.c8 = c8;
    this.c9 = c9;
    this.card = card;
    this.curSpinner = curSpinner;
    this.curlay = curlay;
    this.dayly = dayly;
    this.dly = dly;
    this.fltrbtn = fltrbtn;
    this.fromtv = fromtv;
    this.load = load;
    this.lv = lv;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.orderOptions = orderOptions;
    this.orderTv = orderTv;
    this.prevDate = prevDate;
    this.reportTitle2 = reportTitle2;
    this.showall = showall;
    this.storeSpinner1 = storeSpinner1;
    this.storelay = storelay;
    this.storetv = storetv;
    this.storlay = storlay;
    this.total = total;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout parameters from a parent and
   * stays detached, so the caller must place it in a window or view group itself.
   */
  @NonNull
  public static ActivityStoreReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it; when
   * false, parent may be null and only affects inflation.
   */
  @NonNull
  public static ActivityStoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach, so the inflater
    // returns the layout's own root rather than the parent; passing the parent still lets the
    // inflater build layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_store_report, parent, false);
    // Attaching by hand after inflation keeps the value handed to bind equal to the layout root in
    // both cases, which the cast in bind relies on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent id, so callers get either a fully populated binding or an
   * exception; a partial binding is never returned.
   */
  @NonNull
  public static ActivityStoreReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every lookup one shared failure path: a null result breaks out with
    // id still holding the id being looked up, and the code after the block turns it into the
    // message. Example: if c10 and c11 resolve but R.id.c2 is absent, the break happens at the
    // third lookup with id equal to R.id.c2, and later ids such as card are never searched.
    missingId: {
      id = R.id.c10;
      TextView c10 = ViewBindings.findChildViewById(rootView, id);
      if (c10 == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView c11 = ViewBindings.findChildViewById(rootView, id);
      if (c11 == null) {
        break missingId;
      }

      id = R.id.c2;
      TextView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      TextView c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView c4 = ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView c5 = ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.c6;
      TextView c6 = ViewBindings.findChildViewById(rootView, id);
      if (c6 == null) {
        break missingId;
      }

      id = R.id.c7;
      TextView c7 = ViewBindings.findChildViewById(rootView, id);
      if (c7 == null) {
        break missingId;
      }

      id = R.id.c8;
      TextView c8 = ViewBindings.findChildViewById(rootView, id);
      if (c8 == null) {
        break missingId;
      }

      id = R.id.c9;
      TextView c9 = ViewBindings.findChildViewById(rootView, id);
      if (c9 == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.curSpinner;
      Spinner curSpinner = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.dayly;
      RadioButton dayly = ViewBindings.findChildViewById(rootView, id);
      if (dayly == null) {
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

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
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

      id = R.id.reportTitle2;
      TextView reportTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle2 == null) {
        break missingId;
      }

      id = R.id.showall;
      RadioButton showall = ViewBindings.findChildViewById(rootView, id);
      if (showall == null) {
        break missingId;
      }

      id = R.id.storeSpinner1;
      Spinner storeSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (storeSpinner1 == null) {
        break missingId;
      }

      id = R.id.storelay;
      LinearLayout storelay = ViewBindings.findChildViewById(rootView, id);
      if (storelay == null) {
        break missingId;
      }

      id = R.id.storetv;
      TextView storetv = ViewBindings.findChildViewById(rootView, id);
      if (storetv == null) {
        break missingId;
      }

      id = R.id.storlay;
      LinearLayout storlay = ViewBindings.findChildViewById(rootView, id);
      if (storlay == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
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

      // Reached only when all 33 lookups returned a view. The argument order must match the
      // constructor's parameter order exactly, because ten TextView parameters sit in a row and a
      // swap among them would still compile but bind the wrong views.
      return new ActivityStoreReportBinding((RelativeLayout) rootView, c10, c11, c2, c3, c4, c5, c6,
          c7, c8, c9, card, curSpinner, curlay, dayly, dly, fltrbtn, fromtv, load, lv, monthly,
          nextDate, orderOptions, orderTv, prevDate, reportTitle2, showall, storeSpinner1, storelay,
          storetv, storlay, total, totv, yearly);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends in a name of the form package:id/c2 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, keeping the @NonNull contract of bind and
    // of both inflate methods, which pass it straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
