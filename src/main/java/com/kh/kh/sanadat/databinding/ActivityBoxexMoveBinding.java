/*
 * Wraps the activity_boxex_move layout in an object that exposes its views as typed, final fields.
 * inflate builds the view tree from the layout and hands its root to bind. bind can also be called
 * alone on a tree inflated elsewhere. bind checks 22 required IDs one after another and produces
 * an instance only if every one resolves; otherwise it throws with the name of the first missing
 * ID. No state exists beyond the view references taken at bind time.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

/**
 * Instances come only from bind through the private constructor. A caller can therefore rely on
 * every public field being non-null without checking.
 */
public final class ActivityBoxexMoveBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts its argument to that type. A layout with any other
   * root type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton bfab;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final TextView remind;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  private ActivityBoxexMoveBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton bfab, @NonNull ImageView cancel, @NonNull CardView card,
      @NonNull TextView counterTv, @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay,
      @NonNull ListView custLv, @NonNull TextView cuttv, @NonNull RadioButton dayly,
      @NonNull ImageView deleteBtn, @NonNull LinearLayout dly, @NonNull TextView fromtv,
      @NonNull LinearLayout load, @NonNull RadioButton monthly, @NonNull ImageView nextDate,
      @NonNull LinearLayout options, @NonNull ImageView prevDate, @NonNull TextView remind,
      @NonNull CheckBox selectAll, @NonNull RadioButton showall, @NonNull TextView totv,
      @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.bfab = bfab;
    this.cancel = cancel;
    this.card = card;
    this.counterTv = counterTv;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.custLv = custLv;
    this.cuttv = cuttv;
    this.dayly = dayly;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.options = options;
    this.prevDate = prevDate;
    this.remind = remind;
    this.selectAll = selectAll;
    this.showall = showall;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Gives back the view bind was called with, which contains all the child views these fields
   * refer to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxexMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The returned root has
    // no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxexMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflate can build layout parameters for the root;
    // attaching is done separately below. If inflate attached, it would return the parent, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_boxex_move, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxexMoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so a break carries out the one that failed. For
      // a tree missing both card and totv, the checks stop at card, so only card is reported and
      // totv is never looked up.
      id = R.id.bfab;
      FloatingActionButton bfab = ViewBindings.findChildViewById(rootView, id);
      if (bfab == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      id = R.id.custLv;
      ListView custLv = ViewBindings.findChildViewById(rootView, id);
      if (custLv == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
        break missingId;
      }

      id = R.id.dayly;
      RadioButton dayly = ViewBindings.findChildViewById(rootView, id);
      if (dayly == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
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

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.prevDate;
      ImageView prevDate = ViewBindings.findChildViewById(rootView, id);
      if (prevDate == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.showall;
      RadioButton showall = ViewBindings.findChildViewById(rootView, id);
      if (showall == null) {
        break missingId;
      }

      id = R.id.totv;
      TextView totv = ViewBindings.findChildViewById(rootView, id);
      if (totv == null) {
        break missingId;
      }

      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // Runs only after all 22 lookups found their views. The argument order must match the
      // constructor's parameter order, since many parameters share a type and a swap would not be
      // caught.
      return new ActivityBoxexMoveBinding((RelativeLayout) rootView, bfab, cancel, card, counterTv,
          curSpinner1, curlay, custLv, cuttv, dayly, deleteBtn, dly, fromtv, load, monthly,
          nextDate, options, prevDate, remind, selectAll, showall, totv, yearly);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message, for example
    // ending in id/remind when that view is the first one absent. bind throws instead of returning
    // a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
