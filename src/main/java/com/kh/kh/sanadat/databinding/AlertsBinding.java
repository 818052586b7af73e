/*
 * Gives typed access to the alerts layout, whose root is a RelativeLayout holding a list, radio
 * buttons, image buttons, a checkbox, a card and a floating action button. inflate creates the
 * tree from R.layout.alerts and passes its root to bind. bind looks up eighteen ids in sequence,
 * so a caller either gets every field filled or a NullPointerException naming the first id that
 * was not found. getRoot returns the RelativeLayout so the caller can attach or show it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.kh.sanadat.R;

public final class AlertsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Here card is a CardView, unlike the LinearLayout field of the same name in AlertTicketBinding.
   * Each binding follows the types in its own layout.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final FloatingActionButton cfab;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ListView custLv;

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

  /**
   * options is a LinearLayout in this layout, while AlertTicketBinding declares its options as a
   * Button; the two are unrelated fields.
   */
  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * Private constructor fed only by bind. Argument order matches the lookup order there, which is
   * ascending by id name.
   */
  private AlertsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView card, @NonNull FloatingActionButton cfab, @NonNull TextView counterTv,
      @NonNull ListView custLv, @NonNull RadioButton dayly, @NonNull ImageView deleteBtn,
      @NonNull LinearLayout dly, @NonNull TextView fromtv, @NonNull LinearLayout load,
      @NonNull RadioButton monthly, @NonNull ImageView nextDate, @NonNull LinearLayout options,
      @NonNull ImageView prevDate, @NonNull CheckBox selectAll, @NonNull RadioButton showall,
      @NonNull TextView totv, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.cfab = cfab;
    this.counterTv = counterTv;
    this.custLv = custLv;
    this.dayly = dayly;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.options = options;
    this.prevDate = prevDate;
    this.selectAll = selectAll;
    this.showall = showall;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Returns the RelativeLayout type, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching. The root's own layout params are therefore not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since the inflater is told not to attach.
    // attachToParent then adds the root manually, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break, it identifies exactly which
    // required view was not found.
    int id;
    missingId: {
      // Eighteen lookups follow, cancel through yearly. The first null one ends the block, so
      // later ids are not checked. For example, with both load and totv absent, the error names
      // load.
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

      // Reached only when all eighteen views are non-null. The cast fails with a
      // ClassCastException if the root passed in is not a RelativeLayout.
      return new AlertsBinding((RelativeLayout) rootView, cancel, card, cfab, counterTv, custLv,
          dayly, deleteBtn, dly, fromtv, load, monthly, nextDate, options, prevDate, selectAll,
          showall, totv, yearly);
    }
    // getResourceName gives the package:type/entry form. A missing monthly, for example, yields a
    // message ending in package:id/monthly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
