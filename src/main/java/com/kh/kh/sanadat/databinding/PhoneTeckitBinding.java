/*
 * Inflates or adopts R.layout.phone_teckit and exposes its root LinearLayout and its single
 * required TextView, NUM. As with the other bindings here, inflate builds the tree and then calls
 * bind.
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

public final class PhoneTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView NUM;

  private PhoneTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView NUM) {
    this.rootView = rootView;
    this.NUM = NUM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the addView below does the attaching
    // rather than the inflater.
    View root = inflater.inflate(R.layout.phone_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneTeckitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, the code below can name the
      // missing view.
      id = R.id.NUM;
      TextView NUM = ViewBindings.findChildViewById(rootView, id);
      if (NUM == null) {
        break missingId;
      }

      // Reached only when NUM was found, so the NUM field is never null. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new PhoneTeckitBinding((LinearLayout) rootView, NUM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
