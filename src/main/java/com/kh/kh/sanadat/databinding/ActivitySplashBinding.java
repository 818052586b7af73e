/*
 * Binds the splash layout: inflate builds the LinearLayout tree, and bind resolves three required
 * children, failing on the first absent id. The private constructor then stores them with the root
 * for access through public final fields and getRoot.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar pr;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar pr, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.pr = pr;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Example: if the view with id pr is absent, image is found first, id is then set to R.id.pr,
    // that lookup returns null, and the break reports R.id.pr without ever checking R.id.text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pr;
      ProgressBar pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      return new ActivitySplashBinding((LinearLayout) rootView, image, pr, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
