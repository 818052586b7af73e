/*
 * Gives typed references to the views of the activity_new_bill layout, so callers do not have to
 * look them up again. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and calls the private constructor only once all of them are
 * found, so every field is set once and is non-null. If a child is missing, bind throws instead of
 * returning a partly filled object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityNewBillBinding implements ViewBinding {
/**
 * Root of the inflated tree, typed as LinearLayout because bind casts the view it is given to that
 * type. getRoot returns this same object on every call.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Like each public field below, this is assigned once by the constructor and is never null,
 * because bind constructs the object only after every lookup has succeeded.
 */
@NonNull
public final ImageView add1;

@NonNull
public final Button cancel;

@NonNull
public final RadioButton cm;

@NonNull
public final Spinner curSpinner1;

@NonNull
public final LinearLayout curlay;

@NonNull
public final RadioGroup curs;

@NonNull
public final AutoCompleteTextView custName;

@NonNull
public final TextView cuttv;

@NonNull
public final TextView date;

@NonNull
public final Spinner mainSppinner;

@NonNull
public final ImageView micCustName;

@NonNull
public final ImageView micWname;

@NonNull
public final RadioButton mtrbtn;

@NonNull
public final LinearLayout mtrly;

@NonNull
public final Button save;

@NonNull
public final LinearLayout sly;

@NonNull
public final TextView stv;

@NonNull
public final AutoCompleteTextView wname;

/**
 * Private, so instances come only from bind. Adding a view means adding a field, a parameter here
 * and a lookup in bind, kept in the same order so that views of the same type are not swapped.
 */
private ActivityNewBillBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView add1,
        @NonNull Button cancel,
        @NonNull RadioButton cm,
        @NonNull Spinner curSpinner1,
        @NonNull LinearLayout curlay,
        @NonNull RadioGroup curs,
        @NonNull AutoCompleteTextView custName,
        @NonNull TextView cuttv,
        @NonNull TextView date,
        @NonNull Spinner mainSppinner,
        @NonNull ImageView micCustName,
        @NonNull ImageView micWname,
        @NonNull RadioButton mtrbtn,
        @NonNull LinearLayout mtrly,
        @NonNull Button save,
        @NonNull LinearLayout sly,
        @NonNull TextView stv,
        @NonNull AutoCompleteTextView wname) {
        this.rootView = rootView;
        this.add1 = add1;
        this.cancel = cancel;
        this.cm = cm;
        this.curSpinner1 = curSpinner1;
        this.curlay = curlay;
        this.curs = curs;
        this.custName = custName;
        this.cuttv = cuttv;
        this.date = date;
        this.mainSppinner = mainSppinner;
        this.micCustName = micCustName;
        this.micWname = micWname;
        this.mtrbtn = mtrbtn;
        this.mtrly = mtrly;
        this.save = save;
        this.sly = sly;
        this.stv = stv;
        this.wname = wname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and is not yet part of any view hierarchy.
     */
    @NonNull
    public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still supplies layout
        // params for the root. Attaching is done below, so bind receives the layout's own root
        // rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_new_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewBillBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup. When a lookup returns null, break leaves the
        // block while id still names that view for the message below. Lookups run in field order,
        // so if several views are missing, only the first is reported; for example, if both cm and
        // save are missing, cm is reported.
        missingId: {
            id = R.id.add1;
            ImageView add1 = ViewBindings.findChildViewById(rootView, id);
            if (add1 == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cm;
            RadioButton cm = ViewBindings.findChildViewById(rootView, id);
            if (cm == null) {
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

            id = R.id.curs;
            RadioGroup curs = ViewBindings.findChildViewById(rootView, id);
            if (curs == null) {
                break missingId;
            }

            id = R.id.custName;
            AutoCompleteTextView custName = ViewBindings.findChildViewById(rootView, id);
            if (custName == null) {
                break missingId;
            }

            id = R.id.cuttv;
            TextView cuttv = ViewBindings.findChildViewById(rootView, id);
            if (cuttv == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.mainSppinner;
            Spinner mainSppinner = ViewBindings.findChildViewById(rootView, id);
            if (mainSppinner == null) {
                break missingId;
            }

            id = R.id.micCustName;
            ImageView micCustName = ViewBindings.findChildViewById(rootView, id);
            if (micCustName == null) {
                break missingId;
            }

            id = R.id.micWname;
            ImageView micWname = ViewBindings.findChildViewById(rootView, id);
            if (micWname == null) {
                break missingId;
            }

            id = R.id.mtrbtn;
            RadioButton mtrbtn = ViewBindings.findChildViewById(rootView, id);
            if (mtrbtn == null) {
                break missingId;
            }

            id = R.id.mtrly;
            LinearLayout mtrly = ViewBindings.findChildViewById(rootView, id);
            if (mtrly == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.sly;
            LinearLayout sly = ViewBindings.findChildViewById(rootView, id);
            if (sly == null) {
                break missingId;
            }

            id = R.id.stv;
            TextView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }

            id = R.id.wname;
            AutoCompleteTextView wname = ViewBindings.findChildViewById(rootView, id);
            if (wname == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups found a view. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityNewBillBinding((LinearLayout) rootView, add1, cancel, cm,
                    curSpinner1, curlay, curs, custName, cuttv, date, mainSppinner, micCustName,
                    micWname, mtrbtn, mtrly, save, sly, stv, wname);
        }
        // Runs only after a break. getResourceName turns the integer id into its full resource
        // name, which for a missing save view ends in id/save.
        String missingId = rootView.getResources().getResourceName(id);
        // Neither bind nor the inflate overloads catch this exception, so it reaches whichever
        // code asked for the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
