/*
 * Gives typed access to the price_dialg layout, a LinearLayout root holding an EditText, a Button
 * and a TextView. Both inflate overloads build the view tree and then call bind. bind resolves the
 * three children by id in the order editText, save, txt1, and throws on the first it cannot find.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class PriceDialgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds only the view reference; entered text is read from the view each time, not stored in
     * the binding.
     */
    @NonNull
    public final EditText editText;

    /**
     * No listener is attached by the binding, so any click behaviour must be set by the code that
     * holds it.
     */
    @NonNull
    public final Button save;

    @NonNull
    public final TextView txt1;

    private PriceDialgBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull Button save, @NonNull TextView txt1) {
        this.rootView = rootView;
        this.editText = editText;
        this.save = save;
        this.txt1 = txt1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceDialgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceDialgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root params suited to that parent;
        // a null parent combined with attachToParent true fails at addView below.
        View root = inflater.inflate(R.layout.price_dialg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceDialgBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup id is set to that view's id, so a break leaves the labelled block
        // naming the one that failed; for example, if editText and save are found but txt1 is not,
        // the message names txt1's resource.
        missingId: {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.txt1;
            TextView txt1 = ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
            // three children were found.
            return new PriceDialgBinding((LinearLayout) rootView, editText, save, txt1);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
