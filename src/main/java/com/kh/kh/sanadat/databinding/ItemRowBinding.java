/*
 * Binds the item_row layout, exposing two TextViews under a LinearLayout root. The layout ids are
 * item_label and item_value, while the fields are named itemLabel and itemValue. An error message
 * therefore shows the underscore form of the id. Either inflate method creates the row and passes
 * it to bind, which builds the binding only when both children are found.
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

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemValue;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLabel,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done separately through addView.
    // This means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // item_label is checked before item_value. If both are missing, only item_label appears in
      // the exception message.
      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast expects the row's root to be a LinearLayout. A different root would throw
      // ClassCastException here.
      return new ItemRowBinding((LinearLayout) rootView, itemLabel, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
