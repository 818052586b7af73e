/*
 * Binds the spinner_img_teckit layout, holding its CircleImageView and name text view next to the
 * LinearLayout root. inflate creates the view, and bind looks up the two children in order,
 * throwing with the resource name of the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class SpinnerImgTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView from the hdodenhof library; the lookup in bind is typed to it, so a
   * different view class under this id fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView imgname;

  private SpinnerImgTeckitBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView img,
      @NonNull TextView imgname) {
    this.rootView = rootView;
    this.img = img;
    this.imgname = imgname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerImgTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerImgTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_img_teckit, parent, false);
    // An attachToParent of true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerImgTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If img is missing, the block exits with id set to R.id.img and imgname is not searched; if
    // only imgname is missing, id is R.id.imgname.
    missingId: {
      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgname;
      TextView imgname = ViewBindings.findChildViewById(rootView, id);
      if (imgname == null) {
        break missingId;
      }

      return new SpinnerImgTeckitBinding((LinearLayout) rootView, img, imgname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
