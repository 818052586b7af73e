/*
 * Binds the three text views ocancel, oprint and oshare of the bill_options layout under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, and getRoot returns that
 * root. bind checks the ids in that order and throws a NullPointerException for the first one
 * absent, so a returned binding always has all three set.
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

public final class BillOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ocancel;

  @NonNull
  public final TextView oprint;

  @NonNull
  public final TextView oshare;

  private BillOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView ocancel,
      @NonNull TextView oprint, @NonNull TextView oshare) {
    this.rootView = rootView;
    this.ocancel = ocancel;
    this.oprint = oprint;
    this.oshare = oshare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, but attaching happens only through addView. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bill_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break occurs it names the view that was not found.
    // For example, a missing oprint stops the block before oshare is checked.
    missingId: {
      id = R.id.ocancel;
      TextView ocancel = ViewBindings.findChildViewById(rootView, id);
      if (ocancel == null) {
        break missingId;
      }

      id = R.id.oprint;
      TextView oprint = ViewBindings.findChildViewById(rootView, id);
      if (oprint == null) {
        break missingId;
      }

      id = R.id.oshare;
      TextView oshare = ViewBindings.findChildViewById(rootView, id);
      if (oshare == null) {
        break missingId;
      }

      // Reached only with all three views found. The cast requires the root view to be a
      // LinearLayout.
      return new BillOptionsBinding((LinearLayout) rootView, ocancel, oprint, oshare);
    }
    // getResourceName maps the id to its package:id/entry name, so the message identifies the
    // view, such as package:id/oshare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
