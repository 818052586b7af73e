/*
 * Wraps the view tree of the about_us layout, exposing its eight ImageView children and its
 * LinearLayout root as final fields resolved once. Both inflate overloads end in bind, which
 * checks each child in a fixed order and either builds the binding through the private constructor
 * or throws an exception naming the first child it could not find.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView call2;

  @NonNull
  public final ImageView clos;

  @NonNull
  public final ImageView email;

  @NonNull
  public final ImageView face;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView tel;

  @NonNull
  public final ImageView whats;

  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView call,
      @NonNull ImageView call2, @NonNull ImageView clos, @NonNull ImageView email,
      @NonNull ImageView face, @NonNull ImageView imageView, @NonNull ImageView tel,
      @NonNull ImageView whats) {
    this.rootView = rootView;
    this.call = call;
    this.call2 = call2;
    this.clos = clos;
    this.email = email;
    this.face = face;
    this.imageView = imageView;
    this.tel = tel;
    this.whats = whats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor sized from a container, so the caller must
    // add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false makes inflate return this layout's own root, which is the view
    // bind needs; when attachToParent is true, parent must not be null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.call;
      // findChildViewById is generic, so this assignment casts the found view to ImageView, and a
      // view with this id but another class throws ClassCastException rather than being reported
      // as missing.
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call2;
      ImageView call2 = ViewBindings.findChildViewById(rootView, id);
      if (call2 == null) {
        break missingId;
      }

      id = R.id.clos;
      ImageView clos = ViewBindings.findChildViewById(rootView, id);
      if (clos == null) {
        break missingId;
      }

      id = R.id.email;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tel;
      ImageView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.whats;
      ImageView whats = ViewBindings.findChildViewById(rootView, id);
      if (whats == null) {
        break missingId;
      }

      // All eight lookups passed, so every child field is non-null, and the root itself must be a
      // LinearLayout for this cast to succeed.
      return new AboutUsBinding((LinearLayout) rootView, call, call2, clos, email, face, imageView,
          tel, whats);
    }
    // For example, if both email and whats were absent, email is checked fourth and breaks first,
    // so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
