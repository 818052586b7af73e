/*
 * Binds the home_teckit layout, exposing two text views and an image view as final fields under a
 * LinearLayout root. Calls flow from either inflate method into bind, or go straight to bind for a
 * tree that is already inflated. bind returns only once all three children are found, so every
 * field of a built binding points to a real view.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class HomeTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bal;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView titl;

  private HomeTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView bal,
      @NonNull ImageView img, @NonNull TextView titl) {
    this.rootView = rootView;
    this.bal = bal;
    this.img = img;
    this.titl = titl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that fitting layout params are made. Attaching happens
    // afterwards through addView, which is why attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run as bal, img, titl. If both img and titl are absent, the search stops at
      // img, and only img is named in the exception.
      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.titl;
      TextView titl = ViewBindings.findChildViewById(rootView, id);
      if (titl == null) {
        break missingId;
      }

      return new HomeTeckitBinding((LinearLayout) rootView, bal, img, titl);
    }
    // The resource name of the missing id, not its number, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
