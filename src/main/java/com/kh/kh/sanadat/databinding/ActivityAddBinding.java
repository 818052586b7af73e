/*
 * Holds typed references to the views of the activity_add layout, so callers can use them without
 * repeated id lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree from R.layout.activity_add, or from bind when the tree already exists. Both paths end
 * in bind, which finds each required child by id and passes all of them to the private
 * constructor. Every reference is final and set once, so an instance stays tied to the one tree it
 * was bound from. The included vedioUrlLayout is held as its own binding rather than as a view. If
 * any required view is absent, bind throws instead of returning a partly filled object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

/**
 * Implements ViewBinding, whose getRoot contract lets code that only knows the interface reach the
 * top view.
 */
public final class ActivityAddBinding implements ViewBinding {
    /**
     * Top of the bound tree. It is private so callers reach it only through getRoot, and it is
     * typed LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText AddName;

    @NonNull
    public final LinearLayout accs;

    @NonNull
    public final ImageView add2;

    @NonNull
    public final Switch addBal;

    @NonNull
    public final Switch addLim;

    @NonNull
    public final RadioButton always;

    /**
     * Typed as CurrencyEditText, the concrete class expected under this id, so that class's own
     * members are reachable without a cast.
     */
    @NonNull
    public final CurrencyEditText amount;

    @NonNull
    public final LinearLayout balLy;

    @NonNull
    public final TextView boxtv;

    @NonNull
    public final Button cancel;

    @NonNull
    public final ImageView contact;

    @NonNull
    public final Spinner curSpinner1;

    @NonNull
    public final RadioGroup curs;

    @NonNull
    public final RadioButton dain;

    @NonNull
    public final ImageView delLol;

    @NonNull
    public final EditText details;

    @NonNull
    public final RadioButton faoryBtn;

    @NonNull
    public final AutoCompleteTextView hpDet;

    @NonNull
    public final LinearLayout inputLy;

    @NonNull
    public final EditText lim;

    @NonNull
    public final TextInputLayout limLy;

    @NonNull
    public final AutoCompleteTextView lol;

    @NonNull
    public final RadioButton madin;

    @NonNull
    public final LinearLayout mainAcc;

    @NonNull
    public final RadioButton manually;

    @NonNull
    public final ImageView micDetails;

    @NonNull
    public final ImageView micName;

    @NonNull
    public final LinearLayout newLayers;

    @NonNull
    public final RadioButton noSend;

    @NonNull
    public final LinearLayout reports;

    @NonNull
    public final EditText salary;

    @NonNull
    public final TextInputLayout salaryLy;

    @NonNull
    public final Button save;

    @NonNull
    public final LinearLayout sms;

    @NonNull
    public final RadioButton smsBtn;

    @NonNull
    public final Spinner subSpinner1;

    @NonNull
    public final TextView subSpinner1tv;

    @NonNull
    public final LinearLayout sublay;

    @NonNull
    public final EditText tax;

    @NonNull
    public final TextInputLayout taxLy;

    @NonNull
    public final Spinner typeSpinner;

    @NonNull
    public final LinearLayout typeSpinnerLy;

    /**
     * Holds a binding for the included sub-layout, not a View. Reach its top view through
     * vedioUrlLayout.getRoot() and its children through that binding's own fields.
     */
    @NonNull
    public final VedioUrlLayoutBinding vedioUrlLayout;

    @NonNull
    public final RadioButton whatsBtn;

    /**
     * Private so that only bind can create an instance, which guarantees every argument was
     * checked against null first.
     */
    private ActivityAddBinding(@NonNull LinearLayout rootView, @NonNull EditText AddName,
            @NonNull LinearLayout accs, @NonNull ImageView add2, @NonNull Switch addBal,
            @NonNull Switch addLim, @NonNull RadioButton always, @NonNull CurrencyEditText amount,
            @NonNull LinearLayout balLy, @NonNull TextView boxtv, @NonNull Button cancel,
            @NonNull ImageView contact, @NonNull Spinner curSpinner1, @NonNull RadioGroup curs,
            @NonNull RadioButton dain, @NonNull ImageView delLol, @NonNull EditText details,
            @NonNull RadioButton faoryBtn, @NonNull AutoCompleteTextView hpDet,
            @NonNull LinearLayout inputLy, @NonNull EditText lim, @NonNull TextInputLayout limLy,
            @NonNull AutoCompleteTextView lol, @NonNull RadioButton madin,
            @NonNull LinearLayout mainAcc, @NonNull RadioButton manually,
            @NonNull ImageView micDetails, @NonNull ImageView micName,
            @NonNull LinearLayout newLayers, @NonNull RadioButton noSend,
            @NonNull LinearLayout reports, @NonNull EditText salary,
            @NonNull TextInputLayout salaryLy, @NonNull Button save, @NonNull LinearLayout sms,
            @NonNull RadioButton smsBtn, @NonNull Spinner subSpinner1,
            @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay, @NonNull EditText tax,
            @NonNull TextInputLayout taxLy, @NonNull Spinner typeSpinner,
            @NonNull LinearLayout typeSpinnerLy, @NonNull VedioUrlLayoutBinding vedioUrlLayout,
            @NonNull RadioButton whatsBtn) {
        // The constructor only stores the references and touches no view, so it cannot fail once
        // bind has gathered its arguments.
        this.rootView = rootView;
        this.AddName = AddName;
        this.accs = accs;
        this.add2 = add2;
        this.addBal = addBal;
        this.addLim = addLim;
        this.always = always;
        this.amount = amount;
        this.balLy = balLy;
        this.boxtv = boxtv;
        this.cancel = cancel;
        this.contact = contact;
        this.curSpinner1 = curSpinner1;
        this.curs = curs;
        this.dain = dain;
        this.delLol = delLol;
        this.details = details;
        this.faoryBtn = faoryBtn;
        this.hpDet = hpDet;
        this.inputLy = inputLy;
        this.lim = lim;
        this.limLy = limLy;
        this.lol = lol;
        this.madin = madin;
        this.mainAcc = mainAcc;
        this.manually = manually;
        this.micDetails = micDetails;
        this.micName = micName;
        this.newLayers = newLayers;
        this.noSend = noSend;
        this.reports = reports;
        this.salary = salary;
        this.salaryLy = salaryLy;
        this.save = save;
        this.sms = sms;
        this.smsBtn = smsBtn;
        this.subSpinner1 = subSpinner1;
        this.subSpinner1tv = subSpinner1tv;
        this.sublay = sublay;
        this.tax = tax;
        this.taxLy = taxLy;
        this.typeSpinner = typeSpinner;
        this.typeSpinnerLy = typeSpinnerLy;
        this.vedioUrlLayout = vedioUrlLayout;
        this.whatsBtn = whatsBtn;
    }

    /**
     * Returns the same LinearLayout that bind received. When the binding was inflated without
     * attaching, pass it to setContentView or add it to a parent yourself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, which is the one case where the
        // three-argument form never calls parent.addView. With no parent, the root's XML layout
        // parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_add and binds it in one call. Passing true for attachToParent needs a
     * non-null parent, because parent.addView is called on it directly.
     */
    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, even when the caller asked to attach, makes the inflater return the
        // layout's own root rather than the parent, and bind needs that root to search beneath and
        // to cast. The parent is still passed so the root's layout parameters are built for that
        // parent's type.
        View root = inflater.inflate(R.layout.activity_add, parent, false);
        // Adding the view after inflation gives the same end state as inflating with attach set to
        // true, while root keeps pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws here, and by then the tree may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Binds an activity_add tree that is already inflated, and rootView must be the LinearLayout
     * at its top or the final cast throws ClassCastException. Lookups run in a fixed order and
     * stop at the first missing id, so the error names only that one even if several are absent.
     */
    @NonNull
    public static ActivityAddBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            // findChildViewById searches the descendants of rootView for the id. Its result is
            // assigned to the declared local type, so a view of another class under this id fails
            // with ClassCastException rather than with the missing-view error.
            id = R.id.AddName;
            EditText AddName = ViewBindings.findChildViewById(rootView, id);
            if (AddName == null) {
                break missingId;
            }

            id = R.id.accs;
            LinearLayout accs = ViewBindings.findChildViewById(rootView, id);
            if (accs == null) {
                break missingId;
            }

            id = R.id.add2;
            ImageView add2 = ViewBindings.findChildViewById(rootView, id);
            if (add2 == null) {
                break missingId;
            }

            id = R.id.addBal;
            Switch addBal = ViewBindings.findChildViewById(rootView, id);
            if (addBal == null) {
                break missingId;
            }

            id = R.id.addLim;
            Switch addLim = ViewBindings.findChildViewById(rootView, id);
            if (addLim == null) {
                break missingId;
            }

            id = R.id.always;
            RadioButton always = ViewBindings.findChildViewById(rootView, id);
            if (always == null) {
                break missingId;
            }

            id = R.id.amount;
            CurrencyEditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.balLy;
            LinearLayout balLy = ViewBindings.findChildViewById(rootView, id);
            if (balLy == null) {
                break missingId;
            }

            id = R.id.boxtv;
            TextView boxtv = ViewBindings.findChildViewById(rootView, id);
            if (boxtv == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.contact;
            ImageView contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.curSpinner1;
            Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
            if (curSpinner1 == null) {
                break missingId;
            }

            id = R.id.curs;
            RadioGroup curs = ViewBindings.findChildViewById(rootView, id);
            if (curs == null) {
                break missingId;
            }

            id = R.id.dain;
            RadioButton dain = ViewBindings.findChildViewById(rootView, id);
            if (dain == null) {
                break missingId;
            }

            id = R.id.delLol;
            ImageView delLol = ViewBindings.findChildViewById(rootView, id);
            if (delLol == null) {
                break missingId;
            }

            id = R.id.details;
            EditText details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.faoryBtn;
            RadioButton faoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (faoryBtn == null) {
                break missingId;
            }

            id = R.id.hpDet;
            AutoCompleteTextView hpDet = ViewBindings.findChildViewById(rootView, id);
            if (hpDet == null) {
                break missingId;
            }

            id = R.id.inputLy;
            LinearLayout inputLy = ViewBindings.findChildViewById(rootView, id);
            if (inputLy == null) {
                break missingId;
            }

            id = R.id.lim;
            EditText lim = ViewBindings.findChildViewById(rootView, id);
            if (lim == null) {
                break missingId;
            }

            id = R.id.limLy;
            TextInputLayout limLy = ViewBindings.findChildViewById(rootView, id);
            if (limLy == null) {
                break missingId;
            }

            id = R.id.lol;
            AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
            if (lol == null) {
                break missingId;
            }

            id = R.id.madin;
            RadioButton madin = ViewBindings.findChildViewById(rootView, id);
            if (madin == null) {
                break missingId;
            }

            id = R.id.mainAcc;
            LinearLayout mainAcc = ViewBindings.findChildViewById(rootView, id);
            if (mainAcc == null) {
                break missingId;
            }

            id = R.id.manually;
            RadioButton manually = ViewBindings.findChildViewById(rootView, id);
            if (manually == null) {
                break missingId;
            }

            id = R.id.micDetails;
            ImageView micDetails = ViewBindings.findChildViewById(rootView, id);
            if (micDetails == null) {
                break missingId;
            }

            id = R.id.micName;
            ImageView micName = ViewBindings.findChildViewById(rootView, id);
            if (micName == null) {
                break missingId;
            }

            id = R.id.newLayers;
            LinearLayout newLayers = ViewBindings.findChildViewById(rootView, id);
            if (newLayers == null) {
                break missingId;
            }

            id = R.id.noSend;
            RadioButton noSend = ViewBindings.findChildViewById(rootView, id);
            if (noSend == null) {
                break missingId;
            }

            id = R.id.reports;
            LinearLayout reports = ViewBindings.findChildViewById(rootView, id);
            if (reports == null) {
                break missingId;
            }

            id = R.id.salary;
            EditText salary = ViewBindings.findChildViewById(rootView, id);
            if (salary == null) {
                break missingId;
            }

            id = R.id.salaryLy;
            TextInputLayout salaryLy = ViewBindings.findChildViewById(rootView, id);
            if (salaryLy == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.sms;
            LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
            if (sms == null) {
                break missingId;
            }

            id = R.id.smsBtn;
            RadioButton smsBtn = ViewBindings.findChildViewById(rootView, id);
            if (smsBtn == null) {
                break missingId;
            }

            id = R.id.subSpinner1;
            Spinner subSpinner1 = ViewBindings.findChildViewById(rootView, id);
            if (subSpinner1 == null) {
                break missingId;
            }

            id = R.id.subSpinner1tv;
            TextView subSpinner1tv = ViewBindings.findChildViewById(rootView, id);
            if (subSpinner1tv == null) {
                break missingId;
            }

            id = R.id.sublay;
            LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
            if (sublay == null) {
                break missingId;
            }

            id = R.id.tax;
            EditText tax = ViewBindings.findChildViewById(rootView, id);
            if (tax == null) {
                break missingId;
            }

            id = R.id.taxLy;
            TextInputLayout taxLy = ViewBindings.findChildViewById(rootView, id);
            if (taxLy == null) {
                break missingId;
            }

            id = R.id.typeSpinner;
            Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (typeSpinner == null) {
                break missingId;
            }

            id = R.id.typeSpinnerLy;
            LinearLayout typeSpinnerLy = ViewBindings.findChildViewById(rootView, id);
            if (typeSpinnerLy == null) {
                break missingId;
            }

            // The included sub-layout is found as a plain View because it is wrapped by its own
            // binding class, not used as a single widget type.
            id = R.id.vedioUrlLayout;
            View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (vedioUrlLayout == null) {
                break missingId;
            }
            // This call runs before whatsBtn is checked, so any exception it raises is seen before
            // a missing whatsBtn would be reported.
            VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

            id = R.id.whatsBtn;
            RadioButton whatsBtn = ViewBindings.findChildViewById(rootView, id);
            if (whatsBtn == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded, so no constructor argument is null.
            return new ActivityAddBinding((LinearLayout) rootView, AddName, accs, add2, addBal,
                    addLim, always, amount, balLy, boxtv, cancel, contact, curSpinner1, curs, dain,
                    delLol, details, faoryBtn, hpDet, inputLy, lim, limLy, lol, madin, mainAcc,
                    manually, micDetails, micName, newLayers, noSend, reports, salary, salaryLy,
                    save, sms, smsBtn, subSpinner1, subSpinner1tv, sublay, tax, taxLy, typeSpinner,
                    typeSpinnerLy, binding_vedioUrlLayout, whatsBtn);
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so code that wants to recover from an incomplete
        // layout must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
