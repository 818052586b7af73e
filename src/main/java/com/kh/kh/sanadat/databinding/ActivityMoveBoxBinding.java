/*
 * Gives typed access to the views of the activity_move_box layout: a text view, a spinner with its
 * container, a scroll view and the save and cancel buttons. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds six children by id in order and takes
 * the root itself as holdLyout, then builds the holder or throws naming the first absent id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityMoveBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxtv;

  @NonNull
  public final Button cancel;

  /**
   * Same object as the root: bind stores the root view here without looking it up.
   */
  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final ScrollView side;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final LinearLayout typeSpinnerLy;

  private ActivityMoveBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView boxtv,
      @NonNull Button cancel, @NonNull LinearLayout holdLyout, @NonNull Button save,
      @NonNull LinearLayout savebtns, @NonNull ScrollView side, @NonNull Spinner typeSpinner,
      @NonNull LinearLayout typeSpinnerLy) {
    this.rootView = rootView;
    this.boxtv = boxtv;
    this.cancel = cancel;
    this.holdLyout = holdLyout;
    this.save = save;
    this.savebtns = savebtns;
    this.side = side;
    this.typeSpinner = typeSpinner;
    this.typeSpinnerLy = typeSpinnerLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached; the caller must add getRoot() to the screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off so the inflater returns the layout's root and not the parent; a true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_move_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order; if boxtv and save are both missing, the message names boxtv.
      id = R.id.boxtv;
      TextView boxtv = ViewBindings.findChildViewById(rootView, id);
      if (boxtv == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root is cast and not searched for among the children; a non-LinearLayout root throws
      // ClassCastException here, before save is checked.
      LinearLayout holdLyout = (LinearLayout) rootView;

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.savebtns;
      LinearLayout savebtns = ViewBindings.findChildViewById(rootView, id);
      if (savebtns == null) {
        break missingId;
      }

      id = R.id.side;
      ScrollView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.typeSpinnerLy;
      LinearLayout typeSpinnerLy = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinnerLy == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is passed twice, as rootView and as
      // holdLyout.
      return new ActivityMoveBoxBinding((LinearLayout) rootView, boxtv, cancel, holdLyout, save,
          savebtns, side, typeSpinner, typeSpinnerLy);
    }
    // The full resource name, for example com.kh.kh.sanadat:id/typeSpinner, makes the exception
    // show exactly which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
