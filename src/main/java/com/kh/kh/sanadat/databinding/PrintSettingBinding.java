/*
 * Binds the print_setting layout, rooted at a RelativeLayout, to fifty typed fields: switches,
 * radio buttons, radio groups, image views, text views, linear layouts and two included
 * sub-layouts wrapped in their own binding classes. Both inflate methods build the view tree and
 * hand its root to bind. bind looks up each id in a fixed order, stops at the first that is absent
 * and reports it by resource name, and only when all are present passes them to the private
 * constructor in one call. Afterwards every field is final and holds a resolved view or binding,
 * so callers read the controls without their own null checks.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Instances come only from bind, since the constructor is private; each one holds references into
 * a single view hierarchy and attaches no listeners or state of its own.
 */
public final class PrintSettingBinding implements ViewBinding {
    /**
     * Returned through getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * a4, a480m, connected, m80, other, pdf and print are the seven radio buttons outside the ssin
     * series; this class does not tie any of them to ispdf or pagesize, it only holds the
     * references.
     */
    @NonNull
    public final RadioButton a4;

    @NonNull
    public final RadioButton a480m;

    /**
     * addfs is one of four ImageView fields, with ftypes, minusfs and selectPrinter; any click
     * handling on them has to be set by the holder of the binding.
     */
    @NonNull
    public final ImageView addfs;

    /**
     * First of eight android.widget.Switch fields, with oneheadersw and the six show...sw ones; a
     * view with the same id but a class that is not a Switch makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final Switch addnotesw;

    @NonNull
    public final LinearLayout btnColorPicker;

    @NonNull
    public final LinearLayout chosePrinter;

    /**
     * Not a view but the binding of an included layout: bind finds the view with id colorLayout
     * and passes it to ActivityColorPikerBinding.bind, so the views inside it are reached through
     * this field's own fields.
     */
    @NonNull
    public final ActivityColorPikerBinding colorLayout;

    @NonNull
    public final LinearLayout colorpreview;

    @NonNull
    public final RadioButton connected;

    @NonNull
    public final LinearLayout fontSize;

    /**
     * fst, ftt and printertv are the three TextView fields.
     */
    @NonNull
    public final TextView fst;

    @NonNull
    public final TextView ftt;

    @NonNull
    public final ImageView ftypes;

    /**
     * ispdf and pagesize are the two RadioGroup fields; RadioGroup.getCheckedRadioButtonId on them
     * returns -1 when no button is checked, a case that comparisons against button ids must cover.
     */
    @NonNull
    public final RadioGroup ispdf;

    @NonNull
    public final RadioButton m80;

    @NonNull
    public final ImageView minusfs;

    @NonNull
    public final Switch oneheadersw;

    @NonNull
    public final RadioButton other;

    @NonNull
    public final RadioGroup pagesize;

    @NonNull
    public final RadioButton pdf;

    @NonNull
    public final RadioButton print;

    @NonNull
    public final TextView printertv;

    @NonNull
    public final ImageView selectPrinter;

    @NonNull
    public final Switch showPhonesw;

    @NonNull
    public final Switch showdatasw;

    @NonNull
    public final Switch showdatesw;

    @NonNull
    public final Switch showdetsw;

    @NonNull
    public final Switch showidsw;

    @NonNull
    public final Switch showtimesw;

    /**
     * Start of twenty radio buttons in five series of four (ssinb, ssinbl, ssino, ssinr, ssins),
     * each numbered 1 to 4; they are kept as separate fields, not an array, so code that walks
     * them must name all twenty.
     */
    @NonNull
    public final RadioButton ssinb1;

    @NonNull
    public final RadioButton ssinb2;

    @NonNull
    public final RadioButton ssinb3;

    @NonNull
    public final RadioButton ssinb4;

    @NonNull
    public final RadioButton ssinbl1;

    @NonNull
    public final RadioButton ssinbl2;

    @NonNull
    public final RadioButton ssinbl3;

    @NonNull
    public final RadioButton ssinbl4;

    @NonNull
    public final RadioButton ssino1;

    @NonNull
    public final RadioButton ssino2;

    @NonNull
    public final RadioButton ssino3;

    @NonNull
    public final RadioButton ssino4;

    @NonNull
    public final RadioButton ssinr1;

    @NonNull
    public final RadioButton ssinr2;

    @NonNull
    public final RadioButton ssinr3;

    @NonNull
    public final RadioButton ssinr4;

    @NonNull
    public final RadioButton ssins1;

    @NonNull
    public final RadioButton ssins2;

    @NonNull
    public final RadioButton ssins3;

    @NonNull
    public final RadioButton ssins4;

    /**
     * Second included-layout binding, built by VedioUrlLayoutBinding.bind from the view with id
     * vedioUrlLayout, as colorLayout is.
     */
    @NonNull
    public final VedioUrlLayoutBinding vedioUrlLayout;

    /**
     * Takes every resolved view in the order bind looks them up, with the two nested bindings
     * already built; no argument is checked here, so the non-null promise of the annotations rests
     * entirely on bind.
     */
    private PrintSettingBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton a4,
            @NonNull RadioButton a480m, @NonNull ImageView addfs, @NonNull Switch addnotesw,
            @NonNull LinearLayout btnColorPicker, @NonNull LinearLayout chosePrinter,
            @NonNull ActivityColorPikerBinding colorLayout, @NonNull LinearLayout colorpreview,
            @NonNull RadioButton connected, @NonNull LinearLayout fontSize, @NonNull TextView fst,
            @NonNull TextView ftt, @NonNull ImageView ftypes, @NonNull RadioGroup ispdf,
            @NonNull RadioButton m80, @NonNull ImageView minusfs, @NonNull Switch oneheadersw,
            @NonNull RadioButton other, @NonNull RadioGroup pagesize, @NonNull RadioButton pdf,
            @NonNull RadioButton print, @NonNull TextView printertv,
            @NonNull ImageView selectPrinter, @NonNull Switch showPhonesw,
            @NonNull Switch showdatasw, @NonNull Switch showdatesw, @NonNull Switch showdetsw,
            @NonNull Switch showidsw, @NonNull Switch showtimesw, @NonNull RadioButton ssinb1,
            @NonNull RadioButton ssinb2, @NonNull RadioButton ssinb3, @NonNull RadioButton ssinb4,
            @NonNull RadioButton ssinbl1, @NonNull RadioButton ssinbl2,
            @NonNull RadioButton ssinbl3, @NonNull RadioButton ssinbl4, @NonNull RadioButton ssino1,
            @NonNull RadioButton ssino2, @NonNull RadioButton ssino3, @NonNull RadioButton ssino4,
            @NonNull RadioButton ssinr1, @NonNull RadioButton ssinr2, @NonNull RadioButton ssinr3,
            @NonNull RadioButton ssinr4, @NonNull RadioButton ssins1,
            @NonNull RadioButton ssins2, @NonNull RadioButton ssins3, @NonNull RadioButton ssins4,
            @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
        this.rootView = rootView;
        this.a4 = a4;
        this.a480m = a480m;
        this.addfs = addfs;
        this.addnotesw = addnotesw;
        this.btnColorPicker = btnColorPicker;
        this.chosePrinter = chosePrinter;
        this.colorLayout = colorLayout;
        this.colorpreview = colorpreview;
        this.connected = connected;
        this.fontSize = fontSize;
        this.fst = fst;
        this.ftt = ftt;
        this.ftypes = ftypes;
        this.ispdf = ispdf;
        this.m80 = m80;
        this.minusfs = minusfs;
        this.oneheadersw = oneheadersw;
        this.other = other;
        this.pagesize = pagesize;
        this.pdf = pdf;
        this.print = print;
        this.printertv = printertv;
        this.selectPrinter = selectPrinter;
        this.showPhonesw = showPhonesw;
        this.showdatasw = showdatasw;
        this.showdatesw = showdatesw;
        this.showdetsw = showdetsw;
        this.showidsw = showidsw;
        this.showtimesw = showtimesw;
        this.ssinb1 = ssinb1;
        this.ssinb2 = ssinb2;
        this.ssinb3 = ssinb3;
        this.ssinb4 = ssinb4;
        this.ssinbl1 = ssinbl1;
        this.ssinbl2 = ssinbl2;
        this.ssinbl3 = ssinbl3;
        this.ssinbl4 = ssinbl4;
        this.ssino1 = ssino1;
        this.ssino2 = ssino2;
        this.ssino3 = ssino3;
        this.ssino4 = ssino4;
        this.ssinr1 = ssinr1;
        this.ssinr2 = ssinr2;
        this.ssinr3 = ssinr3;
        this.ssinr4 = ssinr4;
        this.ssins1 = ssins1;
        this.ssins2 = ssins2;
        this.ssins3 = ssins3;
        this.ssins4 = ssins4;
        this.vedioUrlLayout = vedioUrlLayout;
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers of this class need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_* attributes are not turned into layout params;
        // they only take effect if the root is later added with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachment is refused, so the root gets layout params matching
        // that parent; attaching happens through addView below and throws NullPointerException if
        // parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.print_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static PrintSettingBinding bind(@NonNull View rootView) {
        // id is set before every lookup so it always names the view being searched, and a failed
        // check breaks out of the labelled block with that value kept; for example, if a4 and
        // a480m are found but addfs is not, checking stops there, id equals R.id.addfs, and the
        // exception text ends with that resource's name.
        int id;
        missingId: {
            id = R.id.a4;
            // findChildViewById is generic, so the result is cast to the local's declared type; a
            // view with this id but another class raises ClassCastException instead of the
            // missing-view error.
            RadioButton a4 = ViewBindings.findChildViewById(rootView, id);
            if (a4 == null) {
                break missingId;
            }

            id = R.id.a480m;
            RadioButton a480m = ViewBindings.findChildViewById(rootView, id);
            if (a480m == null) {
                break missingId;
            }

            id = R.id.addfs;
            ImageView addfs = ViewBindings.findChildViewById(rootView, id);
            if (addfs == null) {
                break missingId;
            }

            id = R.id.addnotesw;
            Switch addnotesw = ViewBindings.findChildViewById(rootView, id);
            if (addnotesw == null) {
                break missingId;
            }

            id = R.id.btnColorPicker;
            LinearLayout btnColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnColorPicker == null) {
                break missingId;
            }

            id = R.id.chosePrinter;
            LinearLayout chosePrinter = ViewBindings.findChildViewById(rootView, id);
            if (chosePrinter == null) {
                break missingId;
            }

            id = R.id.colorLayout;
            // Fetched as a plain View because only its presence is checked here; the typed
            // children inside it are resolved by ActivityColorPikerBinding.bind on the next line,
            // and any exception from that call leaves this bind uncaught.
            View colorLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorLayout == null) {
                break missingId;
            }
            // This nested bind runs in the middle of the sequence, so a failure inside the colour
            // layout surfaces before colorpreview and every later id are checked.
            ActivityColorPikerBinding binding_colorLayout = ActivityColorPikerBinding.bind(colorLayout);

            id = R.id.colorpreview;
            LinearLayout colorpreview = ViewBindings.findChildViewById(rootView, id);
            if (colorpreview == null) {
                break missingId;
            }

            id = R.id.connected;
            RadioButton connected = ViewBindings.findChildViewById(rootView, id);
            if (connected == null) {
                break missingId;
            }

            id = R.id.fontSize;
            LinearLayout fontSize = ViewBindings.findChildViewById(rootView, id);
            if (fontSize == null) {
                break missingId;
            }

            id = R.id.fst;
            TextView fst = ViewBindings.findChildViewById(rootView, id);
            if (fst == null) {
                break missingId;
            }

            id = R.id.ftt;
            TextView ftt = ViewBindings.findChildViewById(rootView, id);
            if (ftt == null) {
                break missingId;
            }

            id = R.id.ftypes;
            ImageView ftypes = ViewBindings.findChildViewById(rootView, id);
            if (ftypes == null) {
                break missingId;
            }

            // Radio groups are checked here like any other view; a missing group stops the
            // sequence before the buttons that follow it.
            id = R.id.ispdf;
            RadioGroup ispdf = ViewBindings.findChildViewById(rootView, id);
            if (ispdf == null) {
                break missingId;
            }

            id = R.id.m80;
            RadioButton m80 = ViewBindings.findChildViewById(rootView, id);
            if (m80 == null) {
                break missingId;
            }

            id = R.id.minusfs;
            ImageView minusfs = ViewBindings.findChildViewById(rootView, id);
            if (minusfs == null) {
                break missingId;
            }

            id = R.id.oneheadersw;
            Switch oneheadersw = ViewBindings.findChildViewById(rootView, id);
            if (oneheadersw == null) {
                break missingId;
            }

            id = R.id.other;
            RadioButton other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }

            id = R.id.pagesize;
            RadioGroup pagesize = ViewBindings.findChildViewById(rootView, id);
            if (pagesize == null) {
                break missingId;
            }

            id = R.id.pdf;
            RadioButton pdf = ViewBindings.findChildViewById(rootView, id);
            if (pdf == null) {
                break missingId;
            }

            id = R.id.print;
            RadioButton print = ViewBindings.findChildViewById(rootView, id);
            if (print == null) {
                break missingId;
            }

            id = R.id.printertv;
            TextView printertv = ViewBindings.findChildViewById(rootView, id);
            if (printertv == null) {
                break missingId;
            }

            id = R.id.selectPrinter;
            ImageView selectPrinter = ViewBindings.findChildViewById(rootView, id);
            if (selectPrinter == null) {
                break missingId;
            }

            // The six show...sw switches are looked up one after another; only the first absent
            // one is reported.
            id = R.id.showPhonesw;
            Switch showPhonesw = ViewBindings.findChildViewById(rootView, id);
            if (showPhonesw == null) {
                break missingId;
            }

            id = R.id.showdatasw;
            Switch showdatasw = ViewBindings.findChildViewById(rootView, id);
            if (showdatasw == null) {
                break missingId;
            }

            id = R.id.showdatesw;
            Switch showdatesw = ViewBindings.findChildViewById(rootView, id);
            if (showdatesw == null) {
                break missingId;
            }

            id = R.id.showdetsw;
            Switch showdetsw = ViewBindings.findChildViewById(rootView, id);
            if (showdetsw == null) {
                break missingId;
            }

            id = R.id.showidsw;
            Switch showidsw = ViewBindings.findChildViewById(rootView, id);
            if (showidsw == null) {
                break missingId;
            }

            id = R.id.showtimesw;
            Switch showtimesw = ViewBindings.findChildViewById(rootView, id);
            if (showtimesw == null) {
                break missingId;
            }

            // The twenty ssin lookups follow the same series order as the fields; a missing
            // ssinbl3, for example, is the one reported even if ssino1 through ssins4 are also
            // absent, because checking stops at the first failure.
            id = R.id.ssinb1;
            RadioButton ssinb1 = ViewBindings.findChildViewById(rootView, id);
            if (ssinb1 == null) {
                break missingId;
            }

            id = R.id.ssinb2;
            RadioButton ssinb2 = ViewBindings.findChildViewById(rootView, id);
            if (ssinb2 == null) {
                break missingId;
            }

            id = R.id.ssinb3;
            RadioButton ssinb3 = ViewBindings.findChildViewById(rootView, id);
            if (ssinb3 == null) {
                break missingId;
            }

            id = R.id.ssinb4;
            RadioButton ssinb4 = ViewBindings.findChildViewById(rootView, id);
            if (ssinb4 == null) {
                break missingId;
            }

            id = R.id.ssinbl1;
            RadioButton ssinbl1 = ViewBindings.findChildViewById(rootView, id);
            if (ssinbl1 == null) {
                break missingId;
            }

            id = R.id.ssinbl2;
            RadioButton ssinbl2 = ViewBindings.findChildViewById(rootView, id);
            if (ssinbl2 == null) {
                break missingId;
            }

            id = R.id.ssinbl3;
            RadioButton ssinbl3 = ViewBindings.findChildViewById(rootView, id);
            if (ssinbl3 == null) {
                break missingId;
            }

            id = R.id.ssinbl4;
            RadioButton ssinbl4 = ViewBindings.findChildViewById(rootView, id);
            if (ssinbl4 == null) {
                break missingId;
            }

            id = R.id.ssino1;
            RadioButton ssino1 = ViewBindings.findChildViewById(rootView, id);
            if (ssino1 == null) {
                break missingId;
            }

            id = R.id.ssino2;
            RadioButton ssino2 = ViewBindings.findChildViewById(rootView, id);
            if (ssino2 == null) {
                break missingId;
            }

            id = R.id.ssino3;
            RadioButton ssino3 = ViewBindings.findChildViewById(rootView, id);
            if (ssino3 == null) {
                break missingId;
            }

            id = R.id.ssino4;
            RadioButton ssino4 = ViewBindings.findChildViewById(rootView, id);
            if (ssino4 == null) {
                break missingId;
            }

            id = R.id.ssinr1;
            RadioButton ssinr1 = ViewBindings.findChildViewById(rootView, id);
            if (ssinr1 == null) {
                break missingId;
            }

            id = R.id.ssinr2;
            RadioButton ssinr2 = ViewBindings.findChildViewById(rootView, id);
            if (ssinr2 == null) {
                break missingId;
            }

            id = R.id.ssinr3;
            RadioButton ssinr3 = ViewBindings.findChildViewById(rootView, id);
            if (ssinr3 == null) {
                break missingId;
            }

            id = R.id.ssinr4;
            RadioButton ssinr4 = ViewBindings.findChildViewById(rootView, id);
            if (ssinr4 == null) {
                break missingId;
            }

            id = R.id.ssins1;
            RadioButton ssins1 = ViewBindings.findChildViewById(rootView, id);
            if (ssins1 == null) {
                break missingId;
            }

            id = R.id.ssins2;
            RadioButton ssins2 = ViewBindings.findChildViewById(rootView, id);
            if (ssins2 == null) {
                break missingId;
            }

            id = R.id.ssins3;
            RadioButton ssins3 = ViewBindings.findChildViewById(rootView, id);
            if (ssins3 == null) {
                break missingId;
            }

            id = R.id.ssins4;
            RadioButton ssins4 = ViewBindings.findChildViewById(rootView, id);
            if (ssins4 == null) {
                break missingId;
            }

            id = R.id.vedioUrlLayout;
            // Last lookup; like colorLayout it is kept as a View only long enough to be wrapped by
            // its own binding on the next line.
            View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (vedioUrlLayout == null) {
                break missingId;
            }
            VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

            // Reached only when all fifty lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout, after all children were already resolved.
            return new PrintSettingBinding((RelativeLayout) rootView, a4, a480m, addfs, addnotesw,
                    btnColorPicker, chosePrinter, binding_colorLayout, colorpreview, connected,
                    fontSize, fst, ftt, ftypes, ispdf, m80, minusfs, oneheadersw, other, pagesize,
                    pdf, print, printertv, selectPrinter, showPhonesw, showdatasw, showdatesw,
                    showdetsw, showidsw, showtimesw, ssinb1, ssinb2, ssinb3, ssinb4, ssinbl1,
                    ssinbl2, ssinbl3, ssinbl4, ssino1, ssino2, ssino3, ssino4, ssinr1, ssinr2,
                    ssinr3, ssinr4, ssins1, ssins2, ssins3, ssins4, binding_vedioUrlLayout);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // points at the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
