/*
 * Wraps the view tree of the projects-list layout so callers reach its children through typed
 * fields instead of repeated id lookups. Either inflate overload builds the tree and hands its
 * root to bind. bind looks up all 39 child views by id, stops at the first one that is absent, and
 * otherwise passes them with the root to the private constructor. The resulting object holds no
 * other state; each field points at a view inside the tree returned by getRoot.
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
import android.widget.RadioGroup;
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

public final class ActivityProjectsListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; its
   * type is RelativeLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a lookup that bind has
   * already checked for null, so code using the binding can read them without null checks.
   */
  @NonNull
  public final ImageView addBill;

  @NonNull
  public final RadioButton ajlbtn;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final TextView amountLab;

  @NonNull
  public final TextView balLab;

  @NonNull
  public final LinearLayout btnLY;

  @NonNull
  public final Spinner cBoxSpinner;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final RadioButton cashbtn;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final ImageView copybtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final RadioGroup cursLy;

  @NonNull
  public final ListView custLv;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioGroup dateOpLy;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final ImageView fltrbtn;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView movebtn;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final CheckBox oldbal;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final ImageView printSelected;

  @NonNull
  public final TextView remind;

  @NonNull
  public final FloatingActionButton rfab;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView totv;

  @NonNull
  public final ImageView transfer;

  @NonNull
  public final RadioButton yearly;

  /**
   * Private so that instances only come from bind, which ensures every argument is a non-null view
   * found under rootView. The parameter order must match the argument order in bind's constructor
   * call: many parameters share a type, so a swapped pair would still compile but wire the wrong
   * view to a field.
   */
  private ActivityProjectsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addBill,
      @NonNull RadioButton ajlbtn, @NonNull RadioButton all, @NonNull TextView amountLab,
      @NonNull TextView balLab, @NonNull LinearLayout btnLY, @NonNull Spinner cBoxSpinner,
      @NonNull ImageView cancel, @NonNull CardView card, @NonNull RadioButton cashbtn,
      @NonNull LinearLayout cboxLy, @NonNull ImageView copybtn, @NonNull TextView counterTv,
      @NonNull Spinner curSpinner1, @NonNull LinearLayout curlay, @NonNull RadioGroup cursLy,
      @NonNull ListView custLv, @NonNull TextView cuttv, @NonNull RadioGroup dateOpLy,
      @NonNull ImageView deleteBtn, @NonNull LinearLayout dly, @NonNull ImageView fltrbtn,
      @NonNull TextView fromtv, @NonNull LinearLayout load, @NonNull LinearLayout mainLay,
      @NonNull RadioButton monthly, @NonNull ImageView movebtn, @NonNull ImageView nextDate,
      @NonNull CheckBox oldbal, @NonNull LinearLayout options, @NonNull ImageView prevDate,
      @NonNull ImageView printSelected, @NonNull TextView remind, @NonNull FloatingActionButton rfab,
      @NonNull CheckBox selectAll, @NonNull ImageView send, @NonNull TextView totv,
      @NonNull ImageView transfer, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.addBill = addBill;
    this.ajlbtn = ajlbtn;
    this.all = all;
    this.amountLab = amountLab;
    this.balLab = balLab;
    this.btnLY = btnLY;
    this.cBoxSpinner = cBoxSpinner;
    this.cancel = cancel;
    this.card = card;
    this.cashbtn = cashbtn;
    this.cboxLy = cboxLy;
    this.copybtn = copybtn;
    this.counterTv = counterTv;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.cursLy = cursLy;
    this.custLv = custLv;
    this.cuttv = cuttv;
    this.dateOpLy = dateOpLy;
    this.deleteBtn = deleteBtn;
    this.dly = dly;
    this.fltrbtn = fltrbtn;
    this.fromtv = fromtv;
    this.load = load;
    this.mainLay = mainLay;
    this.monthly = monthly;
    this.movebtn = movebtn;
    this.nextDate = nextDate;
    this.oldbal = oldbal;
    this.options = options;
    this.prevDate = prevDate;
    this.printSelected = printSelected;
    this.remind = remind;
    this.rfab = rfab;
    this.selectAll = selectAll;
    this.send = send;
    this.totv = totv;
    this.transfer = transfer;
    this.yearly = yearly;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as RelativeLayout so callers get
   * the concrete layout class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the layout parameters on the XML root are not resolved
   * against any container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityProjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityProjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attachToRoot false so that the inflater returns the
    // layout's own root rather than the parent; passing parent still lets it build layout params
    // for that container type.
    View root = inflater.inflate(R.layout.activity_projects_list, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's root view for bind,
    // whichever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks one of the required ids; by then the view has
    // already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other code; rootView must be a RelativeLayout and must
   * contain every id looked up below, or this throws.
   */
  @NonNull
  public static ActivityProjectsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it with the
    // offending id still in id, without nesting 39 ifs or keeping a separate flag.
    missingId: {
      // id is assigned before each lookup, not after, so that when a lookup returns null the
      // variable already names the view that was missing.
      id = R.id.addBill;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches; that null is the only failure checked here.
      ImageView addBill = ViewBindings.findChildViewById(rootView, id);
      if (addBill == null) {
        break missingId;
      }

      id = R.id.ajlbtn;
      RadioButton ajlbtn = ViewBindings.findChildViewById(rootView, id);
      if (ajlbtn == null) {
        break missingId;
      }

      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.amountLab;
      TextView amountLab = ViewBindings.findChildViewById(rootView, id);
      if (amountLab == null) {
        break missingId;
      }

      id = R.id.balLab;
      TextView balLab = ViewBindings.findChildViewById(rootView, id);
      if (balLab == null) {
        break missingId;
      }

      id = R.id.btnLY;
      LinearLayout btnLY = ViewBindings.findChildViewById(rootView, id);
      if (btnLY == null) {
        break missingId;
      }

      id = R.id.cBoxSpinner;
      Spinner cBoxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cBoxSpinner == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Example: if the layout has no view with id card, the eight lookups before this one
      // succeed, id is left as R.id.card, the break below fires, and the message ends with that
      // id's resource name, whose entry part is card.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cashbtn;
      RadioButton cashbtn = ViewBindings.findChildViewById(rootView, id);
      if (cashbtn == null) {
        break missingId;
      }

      id = R.id.cboxLy;
      LinearLayout cboxLy = ViewBindings.findChildViewById(rootView, id);
      if (cboxLy == null) {
        break missingId;
      }

      id = R.id.copybtn;
      ImageView copybtn = ViewBindings.findChildViewById(rootView, id);
      if (copybtn == null) {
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

      id = R.id.cursLy;
      RadioGroup cursLy = ViewBindings.findChildViewById(rootView, id);
      if (cursLy == null) {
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

      id = R.id.dateOpLy;
      RadioGroup dateOpLy = ViewBindings.findChildViewById(rootView, id);
      if (dateOpLy == null) {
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

      id = R.id.fltrbtn;
      ImageView fltrbtn = ViewBindings.findChildViewById(rootView, id);
      if (fltrbtn == null) {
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

      id = R.id.mainLay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.movebtn;
      ImageView movebtn = ViewBindings.findChildViewById(rootView, id);
      if (movebtn == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.oldbal;
      CheckBox oldbal = ViewBindings.findChildViewById(rootView, id);
      if (oldbal == null) {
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

      id = R.id.printSelected;
      ImageView printSelected = ViewBindings.findChildViewById(rootView, id);
      if (printSelected == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      // The lookup matches only the id; the target type is inferred from the local variable, so a
      // view with this id but of an unrelated class fails with a ClassCastException at this
      // assignment instead of the missing-view message.
      id = R.id.rfab;
      FloatingActionButton rfab = ViewBindings.findChildViewById(rootView, id);
      if (rfab == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.totv;
      TextView totv = ViewBindings.findChildViewById(rootView, id);
      if (totv == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only after it succeeds, so a returned
      // binding never holds a null field.
      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // The lookups above do not check the root's class, so a root that is not a RelativeLayout
      // reaches this cast and throws ClassCastException instead of the missing-view error.
      return new ActivityProjectsListBinding((RelativeLayout) rootView, addBill, ajlbtn, all,
          amountLab, balLab, btnLY, cBoxSpinner, cancel, card, cashbtn, cboxLy, copybtn, counterTv,
          curSpinner1, curlay, cursLy, custLv, cuttv, dateOpLy, deleteBtn, dly, fltrbtn, fromtv,
          load, mainLay, monthly, movebtn, nextDate, oldbal, options, prevDate, printSelected,
          remind, rfab, selectAll, send, totv, transfer, yearly);
    }
    // Reached only through a break, with id set to the first required id not found;
    // getResourceName turns it into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
