/*
 * Wraps the view tree inflated from the about_app layout so callers reach its six named children
 * as typed final fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * hand the root to bind, and bind can also be called directly on an already inflated tree. bind
 * resolves each child once and fills the private constructor, and getRoot returns the LinearLayout
 * the binding was built around.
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

public final class AboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appText;

  @NonNull
  public final TextView boxTxt;

  @NonNull
  public final LinearLayout btnsLy;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView url;

  private AboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView appText,
      @NonNull TextView boxTxt, @NonNull LinearLayout btnsLy, @NonNull Button ok,
      @NonNull TextView txt, @NonNull TextView url) {
    this.rootView = rootView;
    this.appText = appText;
    this.boxTxt = boxTxt;
    this.btnsLy = btnsLy;
    this.ok = ok;
    this.txt = txt;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step, so attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.appText;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.boxTxt;
      TextView boxTxt = ViewBindings.findChildViewById(rootView, id);
      if (boxTxt == null) {
        break missingId;
      }

      id = R.id.btnsLy;
      LinearLayout btnsLy = ViewBindings.findChildViewById(rootView, id);
      if (btnsLy == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // This cast requires the tree's root to be a LinearLayout, and it runs only after all six
      // lookups succeed, so any other root type throws ClassCastException here.
      return new AboutAppBinding((LinearLayout) rootView, appText, boxTxt, btnsLy, ok, txt, url);
    }
    // This is reached only through a break, so id holds the first missing child; if both ok and
    // url were absent, ok is looked up first and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
