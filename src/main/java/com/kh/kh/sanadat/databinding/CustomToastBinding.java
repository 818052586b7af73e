/*
 * Wraps the inflated custom_toast layout and gives typed access to its root LinearLayout, its icon
 * view and its text view. Callers either use inflate, which builds the tree from the layout
 * resource and then passes the root to bind, or call bind on a tree they already have. bind looks
 * up each required child and returns an object only when every child is found.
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

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToastContainer;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastText;

  private CustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastContainer, @NonNull ImageView toastIcon,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if given, only supplies layout params for
    // the root. The addView below does the attaching, and it needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The root itself is the container, so customToastContainer and getRoot() hold the same
    // object. A root that is not a LinearLayout fails here with ClassCastException, before any
    // child lookup runs.
    LinearLayout customToastContainer = (LinearLayout) rootView;

    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new CustomToastBinding((LinearLayout) rootView, customToastContainer, toastIcon,
          toastText);
    }
    // If both toast_icon and toast_text are absent, only toast_icon is named, because its lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
