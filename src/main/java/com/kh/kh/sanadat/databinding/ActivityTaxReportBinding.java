/*
 * Holds typed references to the required views of the activity_tax_report layout. The two inflate
 * methods inflate the layout without attaching it, optionally add it to a parent, and pass the
 * root to bind. bind looks up 17 ids under the root in declaration order and hands the results to
 * the private constructor, so a returned object never holds a null view. The first id with no
 * match aborts with a NullPointerException that names it.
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

public final class ActivityTaxReportBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a layout with a different
   * top-level element would fail at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView prevDate;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final LinearLayout storlay;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * Only bind calls this, after every lookup has succeeded, so the assignments need no null
   * checks.
   */
  private ActivityTaxReportBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull Spinner curSpinner, @NonNull LinearLayout curlay, @NonNull RadioButton dayly,
      @NonNull LinearLayout dly, @NonNull TextView fromtv, @NonNull LinearLayout load,
      @NonNull ListView lv, @NonNull RadioButton monthly, @NonNull ImageView nextDate,
      @NonNull ImageView prevDate, @NonNull TextView reportTitle2, @NonNull RadioButton showall,
      @NonNull LinearLayout storlay, @NonNull TextView total, @NonNull TextView totv,
      @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.card = card;
    this.curSpinner = curSpinner;
    this.curlay = curlay;
    this.dayly = dayly;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.lv = lv;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.prevDate = prevDate;
    this.reportTitle2 = reportTitle2;
    this.showall = showall;
    this.storlay = storlay;
    this.total = total;
    this.totv = totv;
    this.yearly = yearly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated detached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static ActivityTaxReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root itself, which is what bind
    // needs; the parent, if given, only shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_tax_report, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the missing id. For example, if card
    // and curSpinner are found but R.id.curlay is not, id holds R.id.curlay, the remaining 14 ids
    // are skipped, and the code below builds the message from it.
    missingId: {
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

      // Reached only when all 17 lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout, and the arguments must follow the constructor's parameter order, because
      // same-typed neighbours such as total and totv could be swapped without a compile error.
      return new ActivityTaxReportBinding((RelativeLayout) rootView, card, curSpinner, curlay,
          dayly, dly, fromtv, load, lv, monthly, nextDate, prevDate, reportTitle2, showall, storlay,
          total, totv, yearly);
    }
    // Resolves the numeric id back to its package:id/name string, so the exception names the
    // layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
