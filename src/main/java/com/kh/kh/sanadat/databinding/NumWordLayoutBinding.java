/*
 * Inflates or adopts R.layout.num_word_layout and exposes its root LinearLayout and its one
 * required TextView, numWord. inflate always builds the view tree first and then hands it to bind.
 * bind looks up numWord and throws rather than build a binding without it.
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

public final class NumWordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numWord;

  private NumWordLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView numWord) {
    this.rootView = rootView;
    this.numWord = numWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumWordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.num_word_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumWordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup, so on a miss the code after the block turns that same id into
      // a resource name for the exception message.
      id = R.id.numWord;
      TextView numWord = ViewBindings.findChildViewById(rootView, id);
      if (numWord == null) {
        break missingId;
      }

      // Only reached with numWord found, so the field is never null. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new NumWordLayoutBinding((LinearLayout) rootView, numWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
