/*
 * Binds the db_layout view tree to typed fields: a root LinearLayout and nine required children,
 * including three image views, a spinner, an auto-complete field and a table layout. Both inflate
 * methods end in bind, which finds each child by id in a fixed order. bind returns a binding only
 * when all nine are present and throws otherwise. The fields are final and set once, so a binding
 * always refers to the tree it was built from.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class DbLayoutBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot(), which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delLol;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout lolLy;

  @NonNull
  public final AutoCompleteTextView mylol;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final Spinner spinnerTables;

  @NonNull
  public final TableLayout tableLayout;

  private DbLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView delLol,
      @NonNull LinearLayout dly, @NonNull TextView fromtv, @NonNull LinearLayout lolLy,
      @NonNull AutoCompleteTextView mylol, @NonNull ImageView nextDate,
      @NonNull ImageView prevDate, @NonNull Spinner spinnerTables,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.delLol = delLol;
    this.dly = dly;
    this.fromtv = fromtv;
    this.lolLy = lolLy;
    this.mylol = mylol;
    this.nextDate = nextDate;
    this.prevDate = prevDate;
    this.spinnerTables = spinnerTables;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: no parent container is passed, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if any, only lends layout params, and the optional
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.db_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: a tree that lacks
      // both delLol and table_layout reports delLol.
      id = R.id.delLol;
      ImageView delLol = ViewBindings.findChildViewById(rootView, id);
      if (delLol == null) {
        break missingId;
      }

      id = R.id.dly;
      LinearLayout dly = ViewBindings.findChildViewById(rootView, id);
      if (dly == null) {
        break missingId;
      }

      id = R.id.fromtv;
      TextView fromtv = ViewBindings.findChildViewById(rootView, id);
      if (fromtv == null) {
        break missingId;
      }

      id = R.id.lolLy;
      LinearLayout lolLy = ViewBindings.findChildViewById(rootView, id);
      if (lolLy == null) {
        break missingId;
      }

      id = R.id.mylol;
      AutoCompleteTextView mylol = ViewBindings.findChildViewById(rootView, id);
      if (mylol == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.prevDate;
      ImageView prevDate = ViewBindings.findChildViewById(rootView, id);
      if (prevDate == null) {
        break missingId;
      }

      id = R.id.spinner_tables;
      Spinner spinnerTables = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTables == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root of the wrong type that is
      // also missing a child therefore reports the missing id, not a ClassCastException.
      return new DbLayoutBinding((LinearLayout) rootView, delLol, dly, fromtv, lolLy, mylol,
          nextDate, prevDate, spinnerTables, tableLayout);
    }
    // getResourceName turns the int id that failed into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
