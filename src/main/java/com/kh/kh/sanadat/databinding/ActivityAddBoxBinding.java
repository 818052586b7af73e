/*
 * Holds typed references to the views of the activity_add_box layout, obtained through inflate or
 * bind. Both inflate methods build the tree from R.layout.activity_add_box and hand its root to
 * bind. bind looks up each required child in a fixed order and passes them all to the private
 * constructor. The included vedioUrlLayout is wrapped in VedioUrlLayoutBinding, the same binding
 * class used by ActivityAddBinding. A missing view makes bind throw, so a returned instance always
 * has every field set.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

public final class ActivityAddBoxBinding implements ViewBinding {
    /**
     * Top of the bound tree, reached through getRoot. It is typed LinearLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText AddName;

    @NonNull
    public final ImageView addcur;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Spinner curSpinner1;

    @NonNull
    public final LinearLayout curlay;

    @NonNull
    public final CheckBox hasbill;

    @NonNull
    public final Spinner imgsSpinner;

    @NonNull
    public final CheckBox isemp;

    @NonNull
    public final TextInputLayout limLy;

    @NonNull
    public final EditText ord;

    @NonNull
    public final TextInputLayout salaryLy;

    @NonNull
    public final Button save;

    @NonNull
    public final LinearLayout sly;

    @NonNull
    public final TextView stv;

    /**
     * Holds a binding for the included sub-layout, not a View, and its children are reached
     * through that binding's fields.
     */
    @NonNull
    public final VedioUrlLayoutBinding vedioUrlLayout;

    /**
     * Only bind calls this, after checking every argument against null, and it merely stores the
     * references.
     */
    private ActivityAddBoxBinding(@NonNull LinearLayout rootView, @NonNull EditText AddName,
            @NonNull ImageView addcur, @NonNull Button cancel, @NonNull Spinner curSpinner1,
            @NonNull LinearLayout curlay, @NonNull CheckBox hasbill, @NonNull Spinner imgsSpinner,
            @NonNull CheckBox isemp, @NonNull TextInputLayout limLy, @NonNull EditText ord,
            @NonNull TextInputLayout salaryLy, @NonNull Button save, @NonNull LinearLayout sly,
            @NonNull TextView stv, @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
        this.rootView = rootView;
        this.AddName = AddName;
        this.addcur = addcur;
        this.cancel = cancel;
        this.curSpinner1 = curSpinner1;
        this.curlay = curlay;
        this.hasbill = hasbill;
        this.imgsSpinner = imgsSpinner;
        this.isemp = isemp;
        this.limLy = limLy;
        this.ord = ord;
        this.salaryLy = salaryLy;
        this.save = save;
        this.sly = sly;
        this.stv = stv;
        this.vedioUrlLayout = vedioUrlLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because parent.addView is called on
     * it directly.
     */
    @NonNull
    public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root pointing at the inflated layout rather than at parent, and
        // attaching happens only in the step after. The parent is still passed so the root's
        // layout parameters are built for that parent's type.
        View root = inflater.inflate(R.layout.activity_add_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout at the top of an activity_add_box tree, or the final cast
     * throws ClassCastException. Only the first missing id, in lookup order, is reported.
     */
    @NonNull
    public static ActivityAddBoxBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.AddName;
            // A view of another class under this id fails with ClassCastException on assignment,
            // not with the missing-view error.
            EditText AddName = ViewBindings.findChildViewById(rootView, id);
            if (AddName == null) {
                break missingId;
            }

            id = R.id.addcur;
            ImageView addcur = ViewBindings.findChildViewById(rootView, id);
            if (addcur == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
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

            id = R.id.hasbill;
            CheckBox hasbill = ViewBindings.findChildViewById(rootView, id);
            if (hasbill == null) {
                break missingId;
            }

            id = R.id.imgsSpinner;
            Spinner imgsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (imgsSpinner == null) {
                break missingId;
            }

            id = R.id.isemp;
            CheckBox isemp = ViewBindings.findChildViewById(rootView, id);
            if (isemp == null) {
                break missingId;
            }

            id = R.id.limLy;
            TextInputLayout limLy = ViewBindings.findChildViewById(rootView, id);
            if (limLy == null) {
                break missingId;
            }

            id = R.id.ord;
            EditText ord = ViewBindings.findChildViewById(rootView, id);
            if (ord == null) {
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

            id = R.id.vedioUrlLayout;
            View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (vedioUrlLayout == null) {
                break missingId;
            }
            // VedioUrlLayoutBinding.bind does its own work inside the included view, and any
            // exception it raises passes straight out of this method.
            VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

            // Reached only when every lookup has succeeded, so each argument is non-null.
            return new ActivityAddBoxBinding((LinearLayout) rootView, AddName, addcur, cancel,
                    curSpinner1, curlay, hasbill, imgsSpinner, isemp, limLy, ord, salaryLy, save,
                    sly, stv, binding_vedioUrlLayout);
        }
        // getResourceName turns the id into its full package:type/entry name for the message, and
        // no binding is returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
