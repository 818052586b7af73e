/*
 * Binds the activity_color_piker layout, whose root is a RelativeLayout, to typed fields for three
 * Buttons, four SeekBars and one EditText found by resource ID. Both inflate overloads inflate the
 * layout and pass the root to bind, which looks up each ID in order and throws a
 * NullPointerException naming the first one with no matching view. The root is exposed twice,
 * through getRoot and through the colorSelector field, both holding the same object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityColorPikerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below except colorSelector is filled from the bind lookup with the same R.id
   * name and is non-null once construction succeeds.
   */
  @NonNull
  public final Button btnColorPreview;

  @NonNull
  public final SeekBar colorA;

  @NonNull
  public final SeekBar colorB;

  @NonNull
  public final Button colorCancelBtn;

  @NonNull
  public final SeekBar colorG;

  @NonNull
  public final Button colorOkBtn;

  @NonNull
  public final SeekBar colorR;

  /**
   * Not looked up: bind assigns the root itself here, so it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout colorSelector;

  @NonNull
  public final EditText strColor;

  /**
   * Private; only bind calls it, after every lookup has passed its null check.
   */
  private ActivityColorPikerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnColorPreview, @NonNull SeekBar colorA, @NonNull SeekBar colorB,
      @NonNull Button colorCancelBtn, @NonNull SeekBar colorG, @NonNull Button colorOkBtn,
      @NonNull SeekBar colorR, @NonNull RelativeLayout colorSelector,
      @NonNull EditText strColor) {
    this.rootView = rootView;
    this.btnColorPreview = btnColorPreview;
    this.colorA = colorA;
    this.colorB = colorB;
    this.colorCancelBtn = colorCancelBtn;
    this.colorG = colorG;
    this.colorOkBtn = colorOkBtn;
    this.colorR = colorR;
    this.colorSelector = colorSelector;
    this.strColor = strColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPikerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, comes back for bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_color_piker, parent, false);
    // Calling addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorPikerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error code after this block with id still holding the ID that
    // was just searched for.
    missingId: {
      id = R.id.btnColorPreview;
      Button btnColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPreview == null) {
        break missingId;
      }

      id = R.id.colorA;
      SeekBar colorA = ViewBindings.findChildViewById(rootView, id);
      if (colorA == null) {
        break missingId;
      }

      id = R.id.colorB;
      SeekBar colorB = ViewBindings.findChildViewById(rootView, id);
      if (colorB == null) {
        break missingId;
      }

      id = R.id.colorCancelBtn;
      Button colorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorCancelBtn == null) {
        break missingId;
      }

      id = R.id.colorG;
      SeekBar colorG = ViewBindings.findChildViewById(rootView, id);
      if (colorG == null) {
        break missingId;
      }

      id = R.id.colorOkBtn;
      Button colorOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorOkBtn == null) {
        break missingId;
      }

      id = R.id.colorR;
      SeekBar colorR = ViewBindings.findChildViewById(rootView, id);
      if (colorR == null) {
        break missingId;
      }

      // Takes the root directly with a cast instead of a lookup; a root that is not a
      // RelativeLayout throws ClassCastException here, before strColor is checked.
      RelativeLayout colorSelector = (RelativeLayout) rootView;

      id = R.id.strColor;
      EditText strColor = ViewBindings.findChildViewById(rootView, id);
      if (strColor == null) {
        break missingId;
      }

      // rootView is cast a second time, so the rootView and colorSelector arguments refer to the
      // same view.
      return new ActivityColorPikerBinding((RelativeLayout) rootView, btnColorPreview, colorA,
          colorB, colorCancelBtn, colorG, colorOkBtn, colorR, colorSelector, strColor);
    }
    // Converts the failing numeric ID to its resource name so the exception message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
