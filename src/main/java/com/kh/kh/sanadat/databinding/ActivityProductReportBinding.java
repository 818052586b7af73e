/*
 * Exposes typed references to the thirty views that the activity_product_report layout must
 * contain, under a RelativeLayout root. Both inflate overloads create the tree from that layout
 * and pass it to bind. bind checks each required id in turn and calls the private constructor only
 * once every view has been found. A missing view ends bind with an exception naming its resource,
 * so a caller never receives a binding with null fields. The fields are final, so every newly
 * inflated tree needs its own binding.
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

public final class ActivityProductReportBinding implements ViewBinding {
/**
 * Root of the inflated layout. bind casts the given view to RelativeLayout, so a layout with a
 * different root type fails at that cast with ClassCastException.
 */
@NonNull
private final RelativeLayout rootView;

/**
 * Like every public field here, this is set once by the constructor and is non-null, because bind
 * returns only after all thirty lookups have succeeded.
 */
@NonNull
public final TextView bdet;

@NonNull
public final TextView bid;

@NonNull
public final TextView billdate;

@NonNull
public final TextView btype;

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
public final LinearLayout mainLay;

@NonNull
public final RadioButton monthly;

@NonNull
public final ImageView nextDate;

@NonNull
public final LinearLayout orderOptions;

@NonNull
public final TextView orderTv;

@NonNull
public final TextView pamount;

@NonNull
public final TextView pprice;

@NonNull
public final ImageView prevDate;

@NonNull
public final TextView ptotal;

@NonNull
public final TextView punit;

@NonNull
public final TextView reportTitle2;

@NonNull
public final RadioButton showall;

@NonNull
public final Spinner storeSpinner1;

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
 * Private, so bind is the only way to build an instance. The parameter order must match both the
 * field list and the argument list in bind. Many parameters share the TextView type, so a swap
 * would still compile but would bind the wrong views.
 */
private ActivityProductReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView bdet,
        @NonNull TextView bid, @NonNull TextView billdate, @NonNull TextView btype,
        @NonNull CardView card, @NonNull Spinner curSpinner, @NonNull LinearLayout curlay,
        @NonNull RadioButton dayly, @NonNull LinearLayout dly, @NonNull TextView fromtv,
        @NonNull LinearLayout load, @NonNull ListView lv, @NonNull LinearLayout mainLay,
        @NonNull RadioButton monthly, @NonNull ImageView nextDate,
        @NonNull LinearLayout orderOptions, @NonNull TextView orderTv, @NonNull TextView pamount,
        @NonNull TextView pprice, @NonNull ImageView prevDate, @NonNull TextView ptotal,
        @NonNull TextView punit, @NonNull TextView reportTitle2, @NonNull RadioButton showall,
        @NonNull Spinner storeSpinner1, @NonNull TextView storetv,
        @NonNull LinearLayout storlay, @NonNull TextView total, @NonNull TextView totv,
        @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.bdet = bdet;
    this.bid = bid;
    this.billdate = billdate;
    this.btype = btype;
    this.card = card;
    this.curSpinner = curSpinner;
    this.curlay = curlay;
    this.dayly = dayly;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.lv = lv;
    this.mainLay = mainLay;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.orderOptions = orderOptions;
    this.orderTv = orderTv;
    this.pamount = pamount;
    this.pprice = pprice;
    this.prevDate = prevDate;
    this.ptotal = ptotal;
    this.punit = punit;
    this.reportTitle2 = reportTitle2;
    this.showall = showall;
    this.storeSpinner1 = storeSpinner1;
    this.storetv = storetv;
    this.storlay = storlay;
    this.total = total;
    this.totv = totv;
    this.yearly = yearly;
}

/**
 * Returns the same root on every call. This is the view to show or to add to a parent after
 * calling the one-argument inflate.
 */
@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Inflates without a parent, so the root gets no parent layout params and is not attached to
 * anything.
 */
@NonNull
public static ActivityProductReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * parent must be non-null when attachToParent is true, since addView is called on it. When
 * attachToParent is false, parent may be null, or it serves only to supply layout params.
 */
@NonNull
public static ActivityProductReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent, which
    // is the view bind needs. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_product_report, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityProductReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first. On a null result, break jumps past the return with id still
    // naming that view. The checks run in field order from bdet to yearly, so when several views
    // are missing only the first in that order is reported.
    missingId: {
        id = R.id.bdet;
        // findChildViewById returns the found view as the declared type without checking it. A
        // view with this id but of a different class therefore ends in ClassCastException at this
        // assignment, not in the missing-view path.
        TextView bdet = ViewBindings.findChildViewById(rootView, id);
        if (bdet == null) {
            break missingId;
        }

        id = R.id.bid;
        TextView bid = ViewBindings.findChildViewById(rootView, id);
        if (bid == null) {
            break missingId;
        }

        id = R.id.billdate;
        TextView billdate = ViewBindings.findChildViewById(rootView, id);
        if (billdate == null) {
            break missingId;
        }

        id = R.id.btype;
        TextView btype = ViewBindings.findChildViewById(rootView, id);
        if (btype == null) {
            break missingId;
        }

        id = R.id.card;
        // The lookup is typed as the androidx CardView, so the view with this id must be that
        // class or a subclass for the assignment to succeed.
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

        id = R.id.mainLay;
        LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
        if (mainLay == null) {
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

        id = R.id.pamount;
        TextView pamount = ViewBindings.findChildViewById(rootView, id);
        if (pamount == null) {
            break missingId;
        }

        id = R.id.pprice;
        TextView pprice = ViewBindings.findChildViewById(rootView, id);
        if (pprice == null) {
            break missingId;
        }

        id = R.id.prevDate;
        ImageView prevDate = ViewBindings.findChildViewById(rootView, id);
        if (prevDate == null) {
            break missingId;
        }

        id = R.id.ptotal;
        TextView ptotal = ViewBindings.findChildViewById(rootView, id);
        if (ptotal == null) {
            break missingId;
        }

        id = R.id.punit;
        TextView punit = ViewBindings.findChildViewById(rootView, id);
        if (punit == null) {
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

        // Reached only after all thirty views were found. The RelativeLayout cast is the last
        // check and throws ClassCastException if the root has another type.
        return new ActivityProductReportBinding((RelativeLayout) rootView, bdet, bid, billdate,
                btype, card, curSpinner, curlay, dayly, dly, fromtv, load, lv, mainLay, monthly,
                nextDate, orderOptions, orderTv, pamount, pprice, prevDate, ptotal, punit,
                reportTitle2, showall, storeSpinner1, storetv, storlay, total, totv, yearly);
    }
    // Runs only after a break. getResourceName turns the integer id into a readable name; for
    // example, the name ends in id/yearly when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. Neither bind nor either inflate overload catches it, so it
    // reaches whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
