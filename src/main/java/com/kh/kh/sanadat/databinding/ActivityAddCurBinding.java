/*
 * Binds the views of the activity_add_cur layout to typed, non-null fields so callers can use them
 * without looking each one up by id. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an existing root view to bind directly. bind
 * looks up each required id in turn and calls the private constructor only once every lookup has
 * succeeded, so an instance never holds a missing view. The included layout under vedioUrlLayout
 * is wrapped in its own binding instead of being kept as a plain view. A missing id ends bind with
 * a NullPointerException that names that id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

public final class ActivityAddCurBinding implements ViewBinding {
  /**
   * The root view bind received, cast to LinearLayout; if the root is any other type, bind fails
   * at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText AddName;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText amount2;

  @NonNull
  public final TextInputLayout amount2Ly;

  @NonNull
  public final TextInputLayout amountLy;

  @NonNull
  public final RadioButton bank;

  @NonNull
  public final Spinner bcurSpinner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RadioButton cashBox;

  @NonNull
  public final LinearLayout cboxLys;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final Switch defBox;

  @NonNull
  public final AutoCompleteTextView details;

  @NonNull
  public final TextInputLayout detailsLy;

  @NonNull
  public final AutoCompleteTextView name2;

  @NonNull
  public final TextInputLayout name2Ly;

  @NonNull
  public final Button save;

  @NonNull
  public final AutoCompleteTextView sympol;

  @NonNull
  public final TextInputLayout sympolLy;

  @NonNull
  public final LinearLayout types;

  /**
   * Binding of the included layout found under R.id.vedioUrlLayout; its inner views are reached
   * through this object, not looked up by id in this class.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check has passed; each argument is stored as given.
   */
  private ActivityAddCurBinding(@NonNull LinearLayout rootView, @NonNull EditText AddName,
      @NonNull EditText amount, @NonNull EditText amount2, @NonNull TextInputLayout amount2Ly,
      @NonNull TextInputLayout amountLy, @NonNull RadioButton bank, @NonNull Spinner bcurSpinner,
      @NonNull Button cancel, @NonNull RadioButton cashBox, @NonNull LinearLayout cboxLys,
      @NonNull LinearLayout curlay, @NonNull Switch defBox, @NonNull AutoCompleteTextView details,
      @NonNull TextInputLayout detailsLy, @NonNull AutoCompleteTextView name2,
      @NonNull TextInputLayout name2Ly, @NonNull Button save, @NonNull AutoCompleteTextView sympol,
      @NonNull TextInputLayout sympolLy, @NonNull LinearLayout types,
      @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.AddName = AddName;
    this.amount = amount;
    this.amount2 = amount2;
    this.amount2Ly = amount2Ly;
    this.amountLy = amountLy;
    this.bank = bank;
    this.bcurSpinner = bcurSpinner;
    this.cancel = cancel;
    this.cashBox = cashBox;
    this.cboxLys = cboxLys;
    this.curlay = curlay;
    this.defBox = defBox;
    this.details = details;
    this.detailsLy = detailsLy;
    this.name2 = name2;
    this.name2Ly = name2Ly;
    this.save = save;
    this.sympol = sympol;
    this.sympolLy = sympolLy;
    this.types = types;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  /**
   * Returns the same object bind received, so it is the view to attach or display for this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAddCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding it is done separately just below.
    View root = inflater.inflate(R.layout.activity_add_cur, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required view fails the same
    // way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCurBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // Every lookup sits inside this labelled block, and each null check breaks out of it at the
    // first missing view. That skips the constructor and falls through to the error below with id
    // still holding the failed lookup; for example, if amount is found but amount2 is absent, id
    // is R.id.amount2 when the block exits.
    missingId: {
      id = R.id.AddName;
      EditText AddName = ViewBindings.findChildViewById(rootView, id);
      if (AddName == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount2;
      EditText amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.amount2Ly;
      TextInputLayout amount2Ly = ViewBindings.findChildViewById(rootView, id);
      if (amount2Ly == null) {
        break missingId;
      }

      id = R.id.amountLy;
      TextInputLayout amountLy = ViewBindings.findChildViewById(rootView, id);
      if (amountLy == null) {
        break missingId;
      }

      id = R.id.bank;
      RadioButton bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bcurSpinner;
      Spinner bcurSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bcurSpinner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cashBox;
      RadioButton cashBox = ViewBindings.findChildViewById(rootView, id);
      if (cashBox == null) {
        break missingId;
      }

      id = R.id.cboxLys;
      LinearLayout cboxLys = ViewBindings.findChildViewById(rootView, id);
      if (cboxLys == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.defBox;
      Switch defBox = ViewBindings.findChildViewById(rootView, id);
      if (defBox == null) {
        break missingId;
      }

      id = R.id.details;
      AutoCompleteTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.detailsLy;
      TextInputLayout detailsLy = ViewBindings.findChildViewById(rootView, id);
      if (detailsLy == null) {
        break missingId;
      }

      id = R.id.name2;
      AutoCompleteTextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name2Ly;
      TextInputLayout name2Ly = ViewBindings.findChildViewById(rootView, id);
      if (name2Ly == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sympol;
      AutoCompleteTextView sympol = ViewBindings.findChildViewById(rootView, id);
      if (sympol == null) {
        break missingId;
      }

      id = R.id.sympolLy;
      TextInputLayout sympolLy = ViewBindings.findChildViewById(rootView, id);
      if (sympolLy == null) {
        break missingId;
      }

      id = R.id.types;
      LinearLayout types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      id = R.id.vedioUrlLayout;
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to its own binding class,
      // which handles the views inside it.
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // Reached only when every lookup above returned non-null, so every constructor argument is
      // present.
      return new ActivityAddCurBinding((LinearLayout) rootView, AddName, amount, amount2, amount2Ly,
          amountLy, bank, bcurSpinner, cancel, cashBox, cboxLys, curlay, defBox, details,
          detailsLy, name2, name2Ly, save, sympol, sympolLy, types, binding_vedioUrlLayout);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
