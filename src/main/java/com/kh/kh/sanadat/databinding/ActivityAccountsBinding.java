/*
 * Binds the activity_accounts layout, a RelativeLayout root holding nine required children
 * including a ListView, a CardView and a FloatingActionButton, to typed final fields. inflate
 * builds the tree and passes it to bind, which resolves each child once in order from cancel to
 * selectAll. bind then calls the private constructor, or throws an exception naming the first
 * absent id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final FloatingActionButton cfab;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final CheckBox selectAll;

  private ActivityAccountsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView card, @NonNull FloatingActionButton cfab, @NonNull TextView counterTv,
      @NonNull ListView custLv, @NonNull ImageView deleteBtn, @NonNull LinearLayout load,
      @NonNull LinearLayout options, @NonNull CheckBox selectAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.cfab = cfab;
    this.counterTv = counterTv;
    this.custLv = custLv;
    this.deleteBtn = deleteBtn;
    this.load = load;
    this.options = options;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout so callers can use RelativeLayout members
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; the actual attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      // CardView and FloatingActionButton come from AndroidX and Material, so the layout must use
      // those classes or subclasses at these ids; another class at the id throws
      // ClassCastException at the assignment instead of being reported missing.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cfab;
      FloatingActionButton cfab = ViewBindings.findChildViewById(rootView, id);
      if (cfab == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // All nine lookups succeeded, and the root must be a RelativeLayout for this cast. The cast
      // is checked only after the children, so a wrong root type combined with a missing child
      // reports the missing child instead.
      return new ActivityAccountsBinding((RelativeLayout) rootView, cancel, card, cfab, counterTv,
          custLv, deleteBtn, load, options, selectAll);
    }
    // For example, if deleteBtn and selectAll are both absent, deleteBtn is checked sixth and
    // breaks first, so the message names deleteBtn and selectAll is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
