/*
 * Wraps an inflated notification layout, holding its RelativeLayout root and three child views
 * found by ID so callers can use them without repeated lookups. Both inflate overloads inflate the
 * layout, optionally attach it to a parent, and pass the root to bind. bind checks each view in
 * turn before building the binding, and throws instead of returning a partial binding when one is
 * missing.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kh.kh.sanadat.R;

/**
 * A view binding for the {@code notification.xml} layout that provides
 * direct and type-safe access to the views declared in the layout.
 */
public final class NotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The layout {@code notification.xml} consists logically of the following views.
     *
     * <ul>
     *   <li>{@link #appLogo}</li>
     *   <li>{@link #des}</li>
     *   <li>{@link #titl}</li>
     * </ul>
     */
    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView des;

    @NonNull
    public final TextView titl;

    private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
                                @NonNull TextView des, @NonNull TextView titl) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.des = des;
        this.titl = titl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means the view handed
        // to bind is the layout's own root, never the parent; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // A failed lookup stores its ID name and breaks out of this labelled block, which skips
        // the constructor; for example, if des is absent, the message ends in des and titl is
        // never looked up.
        missingId: {
            ImageView appLogo = rootView.findViewById(R.id.appLogo);
            if (appLogo == null) {
                missingId = "appLogo";
                break missingId;
            }

            TextView des = rootView.findViewById(R.id.des);
            if (des == null) {
                missingId = "des";
                break missingId;
            }

            TextView titl = rootView.findViewById(R.id.titl);
            if (titl == null) {
                missingId = "titl";
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new NotificationBinding((RelativeLayout) rootView, appLogo, des, titl);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
