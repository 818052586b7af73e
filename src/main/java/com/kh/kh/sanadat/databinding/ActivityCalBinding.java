/*
 * Holds typed references to the root LinearLayout of the activity_cal layout and to 25 TextViews
 * found inside it by resource ID, so callers reach each view without doing their own lookups.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which looks up every ID in turn and builds the
 * object only when all of them are found. The first ID with no matching view stops the lookups and
 * raises a NullPointerException naming that ID, so a constructed instance never holds a null view.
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

public final class ActivityCalBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to LinearLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView field is filled from the bind lookup with the same R.id name, for example
   * cancel from R.id.cancel and tvZero3 from R.id.tvZero3. All fields are final and set once, so a
   * layout change that renames an ID must be matched here and in bind.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView equalSing;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDivide;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvExpression;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvMul;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView tvZero2;

  @NonNull
  public final TextView tvZero3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityCalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView equalSing, @NonNull TextView ok, @NonNull TextView tvBack,
      @NonNull TextView tvClear, @NonNull TextView tvDivide, @NonNull TextView tvDot,
      @NonNull TextView tvEight, @NonNull TextView tvExpression, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvMinus, @NonNull TextView tvMul,
      @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvPer,
      @NonNull TextView tvPlus, @NonNull TextView tvResult, @NonNull TextView tvSeven,
      @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvZero, @NonNull TextView tvZero2, @NonNull TextView tvZero3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.equalSing = equalSing;
    this.ok = ok;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvDivide = tvDivide;
    this.tvDot = tvDot;
    this.tvEight = tvEight;
    this.tvExpression = tvExpression;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvMinus = tvMinus;
    this.tvMul = tvMul;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPer = tvPer;
    this.tvPlus = tvPlus;
    this.tvResult = tvResult;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.tvZero2 = tvZero2;
    this.tvZero3 = tvZero3;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must place it, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because with true LayoutInflater returns the parent rather than the inflated
    // view, and bind must receive the inflated root.
    View root = inflater.inflate(R.layout.activity_cal, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies which
    // view was not found.
    int id;
    // Every failed lookup breaks out of this block to the error code after it; the return inside
    // is reached only when all 25 lookups succeed.
    missingId: {
      // id is set before each lookup, never after, so on a break it holds the ID that failed
      // rather than the previous one.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.equalSing;
      TextView equalSing = ViewBindings.findChildViewById(rootView, id);
      if (equalSing == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDivide;
      TextView tvDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvEight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      // Worked case: if R.id.tvDot had found no view, the six lookups before it would have
      // succeeded, id would hold R.id.tvDot, and the break would skip tvEight through tvZero3
      // without looking them up.
      id = R.id.tvExpression;
      TextView tvExpression = ViewBindings.findChildViewById(rootView, id);
      if (tvExpression == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvMul;
      TextView tvMul = ViewBindings.findChildViewById(rootView, id);
      if (tvMul == null) {
        break missingId;
      }

      id = R.id.tvNine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvPer;
      TextView tvPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.tvZero2;
      TextView tvZero2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero2 == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view exists under the root.
      id = R.id.tvZero3;
      TextView tvZero3 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // fails here with a ClassCastException instead of the NullPointerException below.
      return new ActivityCalBinding((LinearLayout) rootView, cancel, equalSing, ok, tvBack, tvClear,
          tvDivide, tvDot, tvEight, tvExpression, tvFive, tvFour, tvMinus, tvMul, tvNine, tvOne,
          tvPer, tvPlus, tvResult, tvSeven, tvSix, tvThree, tvTwo, tvZero, tvZero2, tvZero3);
    }
    // Resources.getResourceName turns the numeric ID into its full resource name for a readable
    // message; an ID unknown to the root's resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; any later missing views show up one at a time on
    // later runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
