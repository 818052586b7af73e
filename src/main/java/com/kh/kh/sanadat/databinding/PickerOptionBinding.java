/*
 * Wraps the picker_option layout, whose root must be a LinearLayout, in an object that exposes
 * four TextView children as final fields. Callers either inflate the layout with one of the two
 * inflate methods or pass an existing root to bind. Both routes end in bind, which resolves every
 * child once and fails at the first one that is absent.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class PickerOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cam;

    @NonNull
    public final TextView del;

    @NonNull
    public final TextView gall;

    @NonNull
    public final TextView show;

    private PickerOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView cam,
            @NonNull TextView del, @NonNull TextView gall, @NonNull TextView show) {
        this.rootView = rootView;
        this.cam = cam;
        this.del = del;
        this.gall = gall;
        this.show = show;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout_* attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but with false, so the inflater builds layout params for that
        // parent without attaching; attaching is done by hand below, and a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.picker_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerOptionBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so a null lookup breaks out with it intact and
        // the message names the first absent view in the order cam, del, gall, show.
        missingId: {
            id = R.id.cam;
            TextView cam = ViewBindings.findChildViewById(rootView, id);
            if (cam == null) {
                break missingId;
            }

            id = R.id.del;
            TextView del = ViewBindings.findChildViewById(rootView, id);
            if (del == null) {
                break missingId;
            }

            id = R.id.gall;
            TextView gall = ViewBindings.findChildViewById(rootView, id);
            if (gall == null) {
                break missingId;
            }

            id = R.id.show;
            TextView show = ViewBindings.findChildViewById(rootView, id);
            if (show == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new PickerOptionBinding((LinearLayout) rootView, cam, del, gall, show);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
