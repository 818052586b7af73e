/*
 * Gives typed access to the twelve required children of the activity_addacc layout through final
 * fields on one object. inflate builds the layout from its resource and passes the root to bind;
 * bind can also be applied directly to a tree that already exists. bind checks the IDs in a fixed
 * order, from AddName through save, and throws on the first one that is absent. No partly filled
 * instance is ever returned.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityAddaccBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting bind's argument, so the layout root must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText AddName;

  @NonNull
  public final RadioButton c1;

  @NonNull
  public final RadioButton c2;

  @NonNull
  public final RadioButton c3;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText d1;

  @NonNull
  public final EditText d2;

  @NonNull
  public final EditText details;

  @NonNull
  public final LinearLayout dimintions;

  @NonNull
  public final ImageView micDetails;

  @NonNull
  public final ImageView micName;

  @NonNull
  public final Button save;

  /**
   * Private: the only caller is bind, after every lookup has returned a non-null view.
   */
  private ActivityAddaccBinding(@NonNull LinearLayout rootView, @NonNull EditText AddName,
      @NonNull RadioButton c1, @NonNull RadioButton c2, @NonNull RadioButton c3,
      @NonNull Button cancel, @NonNull EditText d1, @NonNull EditText d2, @NonNull EditText details,
      @NonNull LinearLayout dimintions, @NonNull ImageView micDetails, @NonNull ImageView micName,
      @NonNull Button save) {
    this.rootView = rootView;
    this.AddName = AddName;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.cancel = cancel;
    this.d1 = d1;
    this.d2 = d2;
    this.details = details;
    this.dimintions = dimintions;
    this.micDetails = micDetails;
    this.micName = micName;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, giving a detached tree that the caller places
   * itself, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAddaccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddaccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_addacc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddaccBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The id is reassigned before each lookup, so the value left at a break is the first missing
    // one. Example: with AddName and c1 present but c2 absent, the break leaves id at R.id.c2, and
    // c3 through save are not checked.
    missingId: {
      id = R.id.AddName;
      EditText AddName = ViewBindings.findChildViewById(rootView, id);
      if (AddName == null) {
        break missingId;
      }

      id = R.id.c1;
      RadioButton c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      RadioButton c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      RadioButton c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.d1;
      EditText d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      EditText d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.details;
      EditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dimintions;
      LinearLayout dimintions = ViewBindings.findChildViewById(rootView, id);
      if (dimintions == null) {
        break missingId;
      }

      id = R.id.micDetails;
      ImageView micDetails = ViewBindings.findChildViewById(rootView, id);
      if (micDetails == null) {
        break missingId;
      }

      id = R.id.micName;
      ImageView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityAddaccBinding((LinearLayout) rootView, AddName, c1, c2, c3, cancel, d1, d2,
          details, dimintions, micDetails, micName, save);
    }
    // getResourceName converts the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
