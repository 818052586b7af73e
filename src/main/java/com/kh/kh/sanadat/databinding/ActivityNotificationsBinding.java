/*
 * Holds typed references to the three required children of the activity_notifications layout,
 * under a RelativeLayout root. inflate builds the tree and passes it to bind. bind finds each
 * child by id and constructs the object only when all three are present; otherwise it throws with
 * the missing view's resource name.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityNotificationsBinding implements ViewBinding {
/**
 * Typed as RelativeLayout because bind casts the root to that type.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LinearLayout nodata;

@NonNull
public final TextView nodatatv;

@NonNull
public final RecyclerView notificationsRecyclerView;

private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout nodata, @NonNull TextView nodatatv,
        @NonNull RecyclerView notificationsRecyclerView) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.nodatatv = nodatatv;
    this.notificationsRecyclerView = notificationsRecyclerView;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view given to bind is always the layout's own root. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order nodata, nodatatv, notificationsRecyclerView.
    missingId: {
        id = R.id.nodata;
        LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
        if (nodata == null) {
            break missingId;
        }

        id = R.id.nodatatv;
        TextView nodatatv = ViewBindings.findChildViewById(rootView, id);
        if (nodatatv == null) {
            break missingId;
        }

        id = R.id.notificationsRecyclerView;
        RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (notificationsRecyclerView == null) {
            break missingId;
        }

        return new ActivityNotificationsBinding((RelativeLayout) rootView, nodata, nodatatv,
                notificationsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
