/*
 * Binds the spinner_teckit layout, whose only required child is the STdet text view under a
 * LinearLayout root; inflate creates the layout and bind looks the child up.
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

public final class SpinnerTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView STdet;

  private SpinnerTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView STdet) {
    this.rootView = rootView;
    this.STdet = STdet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTeckitBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: the lookup and its failure check sit
    // inline, and id already names the one view that can be missing.
    int id = R.id.STdet;
    TextView STdet = ViewBindings.findChildViewById(rootView, id);
    if (STdet == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so a root of another class throws a ClassCastException
    // here.
    return new SpinnerTeckitBinding((LinearLayout) rootView, STdet);
  }
}
