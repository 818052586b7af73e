/*
 * Collects the children of the activity_add_trans layout into one object, so callers reach them
 * through typed final fields instead of repeated ID lookups. A caller either uses inflate, which
 * builds the layout and hands its root to bind, or calls bind on a view tree that already exists.
 * bind looks up each required ID in a fixed order and throws on the first one it cannot find.
 * Otherwise it passes all eleven views to the private constructor, so a returned instance never
 * has a missing child.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityAddTransBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView date;

  @NonNull
  public final AutoCompleteTextView hpDet;

  @NonNull
  public final ImageView micDet;

  @NonNull
  public final Button save;

  @NonNull
  public final Spinner storeSpinner1;

  @NonNull
  public final Spinner storeSpinner2;

  @NonNull
  public final TextView storetv;

  @NonNull
  public final LinearLayout storlay;

  @NonNull
  public final LinearLayout storlay1;

  /**
   * Holds a VedioUrlLayoutBinding built from the included view, not the raw View found by ID.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private ActivityAddTransBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView date, @NonNull AutoCompleteTextView hpDet, @NonNull ImageView micDet,
      @NonNull Button save, @NonNull Spinner storeSpinner1, @NonNull Spinner storeSpinner2,
      @NonNull TextView storetv, @NonNull LinearLayout storlay, @NonNull LinearLayout storlay1,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.date = date;
    this.hpDet = hpDet;
    this.micDet = micDet;
    this.save = save;
    this.storeSpinner1 = storeSpinner1;
    this.storeSpinner2 = storeSpinner2;
    this.storetv = storetv;
    this.storlay = storlay;
    this.storlay1 = storlay1;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the inflater gives the root no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityAddTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens below, so bind always receives the layout's own root; attachToParent true
    // with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.activity_add_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTransBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The id is stored before each lookup, so after a break it still names the null view. Example:
    // if cancel and date exist but hpDet does not, id equals R.id.hpDet and the later views are
    // never looked up.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.hpDet;
      AutoCompleteTextView hpDet = ViewBindings.findChildViewById(rootView, id);
      if (hpDet == null) {
        break missingId;
      }

      id = R.id.micDet;
      ImageView micDet = ViewBindings.findChildViewById(rootView, id);
      if (micDet == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.storeSpinner1;
      Spinner storeSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (storeSpinner1 == null) {
        break missingId;
      }

      id = R.id.storeSpinner2;
      Spinner storeSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (storeSpinner2 == null) {
        break missingId;
      }

      id = R.id.storetv;
      TextView storetv = ViewBindings.findChildViewById(rootView, id);
      if (storetv == null) {
        break missingId;
      }

      id = R.id.storlay;
      LinearLayout storlay = ViewBindings.findChildViewById(rootView, id);
      if (storlay == null) {
        break missingId;
      }

      id = R.id.storlay1;
      LinearLayout storlay1 = ViewBindings.findChildViewById(rootView, id);
      if (storlay1 == null) {
        break missingId;
      }

      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // Runs only after the included view is found, and adds a second step that must succeed
      // before this binding is built.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      return new ActivityAddTransBinding((LinearLayout) rootView, cancel, date, hpDet, micDet, save,
          storeSpinner1, storeSpinner2, storetv, storlay, storlay1, binding_vedioUrlLayout);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
