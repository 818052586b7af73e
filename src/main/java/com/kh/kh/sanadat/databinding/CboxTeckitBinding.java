/*
 * Binds the cbox_teckit layout, whose root is a LinearLayout holding five text views, a
 * LinearLayout named boxCard, a button and a spinner. inflate calls bind, which looks each one up
 * in the order written and only then calls the private constructor. The first lookup that returns
 * null ends bind with a NullPointerException carrying that view's resource name, so every field of
 * a returned binding is non-null.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class CboxTeckitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxBal;

  @NonNull
  public final LinearLayout boxCard;

  @NonNull
  public final TextView boxDet;

  @NonNull
  public final TextView boxName;

  @NonNull
  public final TextView boxType;

  @NonNull
  public final Button boxupdt;

  @NonNull
  public final TextView curSim;

  @NonNull
  public final Spinner curSpinner;

  /**
   * Private: bind is the only place instances are created, after its null checks.
   */
  private CboxTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView boxBal,
      @NonNull LinearLayout boxCard, @NonNull TextView boxDet, @NonNull TextView boxName,
      @NonNull TextView boxType, @NonNull Button boxupdt, @NonNull TextView curSim,
      @NonNull Spinner curSpinner) {
    this.rootView = rootView;
    this.boxBal = boxBal;
    this.boxCard = boxCard;
    this.boxDet = boxDet;
    this.boxName = boxName;
    this.boxType = boxType;
    this.boxupdt = boxupdt;
    this.curSim = curSim;
    this.curSpinner = curSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CboxTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CboxTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent,
    // which bind needs; the caller's flag is honoured by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cbox_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CboxTeckitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Eight lookups share one id variable, and whatever it holds at the break is the id reported,
    // e.g. boxType if boxBal through boxName were found and boxType was not.
    missingId: {
      id = R.id.boxBal;
      TextView boxBal = ViewBindings.findChildViewById(rootView, id);
      if (boxBal == null) {
        break missingId;
      }

      id = R.id.boxCard;
      LinearLayout boxCard = ViewBindings.findChildViewById(rootView, id);
      if (boxCard == null) {
        break missingId;
      }

      id = R.id.boxDet;
      TextView boxDet = ViewBindings.findChildViewById(rootView, id);
      if (boxDet == null) {
        break missingId;
      }

      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.boxType;
      TextView boxType = ViewBindings.findChildViewById(rootView, id);
      if (boxType == null) {
        break missingId;
      }

      id = R.id.boxupdt;
      Button boxupdt = ViewBindings.findChildViewById(rootView, id);
      if (boxupdt == null) {
        break missingId;
      }

      id = R.id.curSim;
      TextView curSim = ViewBindings.findChildViewById(rootView, id);
      if (curSim == null) {
        break missingId;
      }

      id = R.id.curSpinner;
      Spinner curSpinner = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout; otherwise bind throws
      // ClassCastException after all lookups passed.
      return new CboxTeckitBinding((LinearLayout) rootView, boxBal, boxCard, boxDet, boxName,
          boxType, boxupdt, curSim, curSpinner);
    }
    // The resource name, not the raw integer, goes into the message to show which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
