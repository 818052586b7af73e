/*
 * Binds the select_date layout: inflate creates it and hands the root to bind, which fetches two
 * buttons and two text views by id and wraps them, with the LinearLayout root, in an immutable
 * holder. A missing view or a root of another type makes bind throw rather than return.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class SelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sdcancel;

  @NonNull
  public final TextView sdfromtv;

  @NonNull
  public final Button sdok;

  @NonNull
  public final TextView sdtit;

  private SelectDateBinding(@NonNull LinearLayout rootView, @NonNull Button sdcancel,
      @NonNull TextView sdfromtv, @NonNull Button sdok, @NonNull TextView sdtit) {
    this.rootView = rootView;
    this.sdcancel = sdcancel;
    this.sdfromtv = sdfromtv;
    this.sdok = sdok;
    this.sdtit = sdtit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_date, parent, false);
    // When attachToParent is true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order sdcancel, sdfromtv, sdok, sdtit; if sdok is absent, id equals
    // R.id.sdok at the break and sdtit is never searched.
    missingId: {
      id = R.id.sdcancel;
      Button sdcancel = ViewBindings.findChildViewById(rootView, id);
      if (sdcancel == null) {
        break missingId;
      }

      id = R.id.sdfromtv;
      TextView sdfromtv = ViewBindings.findChildViewById(rootView, id);
      if (sdfromtv == null) {
        break missingId;
      }

      id = R.id.sdok;
      Button sdok = ViewBindings.findChildViewById(rootView, id);
      if (sdok == null) {
        break missingId;
      }

      id = R.id.sdtit;
      TextView sdtit = ViewBindings.findChildViewById(rootView, id);
      if (sdtit == null) {
        break missingId;
      }

      return new SelectDateBinding((LinearLayout) rootView, sdcancel, sdfromtv, sdok, sdtit);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
