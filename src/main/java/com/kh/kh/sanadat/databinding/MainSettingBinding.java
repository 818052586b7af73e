/*
 * Binds the views of the main_setting layout to typed fields, so callers reach them without their
 * own ID lookups. Either inflate overload turns the layout into a view tree and passes its root to
 * bind. bind finds twelve required child views, throws naming the first one that is absent, and
 * otherwise hands them with the root to the private constructor. Callers then use getRoot as
 * content and the public fields for text and listeners.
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

/**
 * Every field is final and set only by the private constructor, so a built instance never holds a
 * null view.
 */
public final class MainSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billBtn;

  @NonNull
  public final LinearLayout boundBtn;

  @NonNull
  public final Button checknow;

  @NonNull
  public final LinearLayout codeBtn;

  @NonNull
  public final TextView codeTxt;

  @NonNull
  public final Button copycode;

  @NonNull
  public final LinearLayout infoBtn;

  @NonNull
  public final LinearLayout msgBtn;

  @NonNull
  public final LinearLayout otherBtn;

  @NonNull
  public final LinearLayout printBtn;

  @NonNull
  public final LinearLayout restoreBtn2;

  @NonNull
  public final Button sendcode;

  /**
   * Private so that bind is the only way to get an instance, which means each argument has already
   * passed its null check.
   */
  private MainSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout billBtn,
      @NonNull LinearLayout boundBtn, @NonNull Button checknow, @NonNull LinearLayout codeBtn,
      @NonNull TextView codeTxt, @NonNull Button copycode, @NonNull LinearLayout infoBtn,
      @NonNull LinearLayout msgBtn, @NonNull LinearLayout otherBtn, @NonNull LinearLayout printBtn,
      @NonNull LinearLayout restoreBtn2, @NonNull Button sendcode) {
    this.rootView = rootView;
    this.billBtn = billBtn;
    this.boundBtn = boundBtn;
    this.checknow = checknow;
    this.codeBtn = codeBtn;
    this.codeTxt = codeTxt;
    this.copycode = copycode;
    this.infoBtn = infoBtn;
    this.msgBtn = msgBtn;
    this.otherBtn = otherBtn;
    this.printBtn = printBtn;
    this.restoreBtn2 = restoreBtn2;
    this.sendcode = sendcode;
  }

  /**
   * Returns the LinearLayout that was given to bind, the outermost view of the layout, which
   * callers attach to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent LayoutParams are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than parent, while parent still
    // supplies matching LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.main_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that failed;
    // e.g. if codeTxt is absent, billBtn through codeBtn are found, id becomes R.id.codeTxt, and
    // later views are never searched.
    missingId: {
      id = R.id.billBtn;
      LinearLayout billBtn = ViewBindings.findChildViewById(rootView, id);
      if (billBtn == null) {
        break missingId;
      }

      id = R.id.boundBtn;
      LinearLayout boundBtn = ViewBindings.findChildViewById(rootView, id);
      if (boundBtn == null) {
        break missingId;
      }

      id = R.id.checknow;
      Button checknow = ViewBindings.findChildViewById(rootView, id);
      if (checknow == null) {
        break missingId;
      }

      id = R.id.codeBtn;
      LinearLayout codeBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.codeTxt;
      TextView codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.copycode;
      Button copycode = ViewBindings.findChildViewById(rootView, id);
      if (copycode == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      LinearLayout infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.msgBtn;
      LinearLayout msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.otherBtn;
      LinearLayout otherBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherBtn == null) {
        break missingId;
      }

      id = R.id.printBtn;
      LinearLayout printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.restoreBtn2;
      LinearLayout restoreBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn2 == null) {
        break missingId;
      }

      id = R.id.sendcode;
      Button sendcode = ViewBindings.findChildViewById(rootView, id);
      if (sendcode == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new MainSettingBinding((LinearLayout) rootView, billBtn, boundBtn, checknow, codeBtn,
          codeTxt, copycode, infoBtn, msgBtn, otherBtn, printBtn, restoreBtn2, sendcode);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, ending in
    // id/codeTxt for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
