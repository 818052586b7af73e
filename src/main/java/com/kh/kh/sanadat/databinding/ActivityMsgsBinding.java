/*
 * Gives typed access to the views of the activity_msgs layout, whose root is a RelativeLayout
 * holding a list view, a no-data panel with its text, and two text views. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up the five children by id
 * in order, then builds the holder or throws naming the first absent id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityMsgsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; unlike the other screens it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bal;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final TextView nodatatv;

  @NonNull
  public final TextView retry;

  private ActivityMsgsBinding(@NonNull RelativeLayout rootView, @NonNull TextView bal,
      @NonNull ListView custLv, @NonNull LinearLayout nodata, @NonNull TextView nodatatv,
      @NonNull TextView retry) {
    this.rootView = rootView;
    this.bal = bal;
    this.custLv = custLv;
    this.nodata = nodata;
    this.nodatatv = nodatatv;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off so the inflater returns the layout's root for bind; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_msgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order; if both bal and retry are absent, the message names bal.
      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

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

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMsgsBinding((RelativeLayout) rootView, bal, custLv, nodata, nodatatv,
          retry);
    }
    // getResourceName returns the full name, for example com.kh.kh.sanadat:id/retry, which
    // identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
