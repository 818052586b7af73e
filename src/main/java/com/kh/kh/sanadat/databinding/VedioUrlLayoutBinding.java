/*
 * Wraps the video URL layout. inflate builds it from the layout resource, and bind checks that the
 * link text view exists before returning a binding whose root and vedioUrl field are the same
 * LinearLayout.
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

public final class VedioUrlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkTextView;

  /**
   * Same object as the private rootView, exposed so callers can reach it as a named field.
   */
  @NonNull
  public final LinearLayout vedioUrl;

  private VedioUrlLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView linkTextView,
      @NonNull LinearLayout vedioUrl) {
    this.rootView = rootView;
    this.linkTextView = linkTextView;
    this.vedioUrl = vedioUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VedioUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VedioUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedio_url_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VedioUrlLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linkTextView;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      // The root layout itself is the vedioUrl view.
      LinearLayout vedioUrl = (LinearLayout) rootView;

      return new VedioUrlLayoutBinding((LinearLayout) rootView, linkTextView, vedioUrl);
    }
    // linkTextView is the only lookup, so this is reached only when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
