/*
 * Binds the img_text layout, giving typed access to five text views and one image view under a
 * LinearLayout root. Either inflate method creates the tree and hands it to bind. bind checks the
 * six children in a fixed order and builds the binding only when all of them are present. Each
 * field is final and set once by the private constructor, so the binding is a fixed set of view
 * references with no other state.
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

public final class ImgTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView choseTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView smplUrl;

  @NonNull
  public final TextView tilteText;

  @NonNull
  public final TextView urltv;

  /**
   * The constructor is private and is called only from bind, after every null check has passed. As
   * a result, no instance exists with a missing view.
   */
  private ImgTextBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView choseTv, @NonNull ImageView imageView, @NonNull TextView smplUrl,
      @NonNull TextView tilteText, @NonNull TextView urltv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.choseTv = choseTv;
    this.imageView = imageView;
    this.smplUrl = smplUrl;
    this.tilteText = tilteText;
    this.urltv = urltv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root with layout params that
    // suit the parent. addView then attaches it only when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run as cancelTv, choseTv, imageView, smplUrl, tilteText, urltv. If choseTv and
    // urltv are both absent, the break happens at choseTv, so only choseTv is reported. A second
    // run after adding it would then report urltv.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.choseTv;
      TextView choseTv = ViewBindings.findChildViewById(rootView, id);
      if (choseTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.smplUrl;
      TextView smplUrl = ViewBindings.findChildViewById(rootView, id);
      if (smplUrl == null) {
        break missingId;
      }

      id = R.id.tilteText;
      TextView tilteText = ViewBindings.findChildViewById(rootView, id);
      if (tilteText == null) {
        break missingId;
      }

      id = R.id.urltv;
      TextView urltv = ViewBindings.findChildViewById(rootView, id);
      if (urltv == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. A different root type would throw
      // ClassCastException here, even after all six children were found.
      return new ImgTextBinding((LinearLayout) rootView, cancelTv, choseTv, imageView, smplUrl,
          tilteText, urltv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
