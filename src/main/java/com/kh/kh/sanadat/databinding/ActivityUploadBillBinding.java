/*
 * Binds the required views of the activity_upload_bill layout, whose root is a LinearLayout, to
 * final fields. inflate inflates the layout detached, optionally adds it to a parent, and calls
 * bind; bind resolves 11 ids under the root and builds the object through the private constructor.
 * Unlike the other public fields, holdLyout is not looked up by id: bind reuses the root view for
 * it, so holdLyout and getRoot() refer to the same object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityUploadBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RadioButton dain;

  @NonNull
  public final LinearLayout gbsLy;

  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final RadioButton madin;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final ScrollView side;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  /**
   * Private; bind is its only caller, so by the time this runs every looked-up argument is
   * non-null and the root has already been cast.
   */
  private ActivityUploadBillBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull RadioButton dain, @NonNull LinearLayout gbsLy, @NonNull LinearLayout holdLyout,
      @NonNull AutoCompleteTextView lol, @NonNull RadioButton madin, @NonNull Button save,
      @NonNull LinearLayout savebtns, @NonNull ScrollView side, @NonNull Spinner subSpinner1,
      @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dain = dain;
    this.gbsLy = gbsLy;
    this.holdLyout = holdLyout;
    this.lol = lol;
    this.madin = madin;
    this.save = save;
    this.savebtns = savebtns;
    this.side = side;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached for the caller to place.
   */
  @NonNull
  public static ActivityUploadBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityUploadBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_upload_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup leaves this block with id holding the missing id: if cancel and dain resolve
    // but R.id.gbsLy does not, id equals R.id.gbsLy and the message below ends in its id/gbsLy
    // resource name.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dain;
      RadioButton dain = ViewBindings.findChildViewById(rootView, id);
      if (dain == null) {
        break missingId;
      }

      id = R.id.gbsLy;
      LinearLayout gbsLy = ViewBindings.findChildViewById(rootView, id);
      if (gbsLy == null) {
        break missingId;
      }

      // No lookup and no null check here: the cast reuses rootView, so a root that is not a
      // LinearLayout throws ClassCastException at this point, before the remaining ids are
      // searched.
      LinearLayout holdLyout = (LinearLayout) rootView;

      id = R.id.lol;
      AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
      if (lol == null) {
        break missingId;
      }

      id = R.id.madin;
      RadioButton madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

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

      id = R.id.subSpinner1;
      Spinner subSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1 == null) {
        break missingId;
      }

      id = R.id.subSpinner1tv;
      TextView subSpinner1tv = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1tv == null) {
        break missingId;
      }

      id = R.id.sublay;
      LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
      if (sublay == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed; rootView appears twice in the argument list,
      // once as the root and once as holdLyout.
      return new ActivityUploadBillBinding((LinearLayout) rootView, cancel, dain, gbsLy, holdLyout,
          lol, madin, save, savebtns, side, subSpinner1, subSpinner1tv, sublay);
    }
    // getResourceName gives the full package:id/name form of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
