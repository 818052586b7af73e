/*
 * Holds typed references to the views of the activity_final_report layout, so callers reach
 * widgets through fields instead of repeated findViewById calls. Control enters through inflate,
 * which builds the view tree and hands its root to bind. bind looks up each id under that root,
 * wraps ten included row views in their own ItemRowBinding, and passes everything to the private
 * constructor. Fields are final and set once, so one instance matches exactly one inflated tree. A
 * missing id stops binding with a NullPointerException naming that id, so callers never get a
 * partly filled object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.kh.kh.sanadat.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; nothing in the
 * instance changes after construction.
 */
public final class ActivityFinalReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, and typed RelativeLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final CardView card;

  @NonNull
  public final RadioButton cashbtn;

  @NonNull
  public final LinearLayout cboxLy;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curlay;

  @NonNull
  public final RadioGroup cursLy;

  @NonNull
  public final TextView cuttv;

  @NonNull
  public final RadioGroup dateOpLy;

  @NonNull
  public final RadioButton dayly;

  @NonNull
  public final LinearLayout dly;

  @NonNull
  public final TextView fromtv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView prevDate;

  @NonNull
  public final TextView remind;

  /**
   * This and the nine row fields after it are nested bindings, each built from one included view,
   * so a row's inner widgets are reached through the nested binding's own fields rather than
   * looked up again.
   */
  @NonNull
  public final ItemRowBinding rowBalance;

  @NonNull
  public final ItemRowBinding rowCash;

  @NonNull
  public final ItemRowBinding rowCredit;

  @NonNull
  public final ItemRowBinding rowDebit;

  @NonNull
  public final ItemRowBinding rowDecision;

  @NonNull
  public final ItemRowBinding rowLiquidity;

  @NonNull
  public final ItemRowBinding rowProfit;

  @NonNull
  public final ItemRowBinding rowPurchases;

  @NonNull
  public final ItemRowBinding rowSales;

  @NonNull
  public final ItemRowBinding rowStock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView totv;

  @NonNull
  public final RadioButton yearly;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references and does no checks of its own.
   */
  private ActivityFinalReportBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton ajlbtn,
      @NonNull RadioButton all, @NonNull TextView amountLab, @NonNull TextView balLab,
      @NonNull LinearLayout btnLY, @NonNull Spinner cBoxSpinner, @NonNull CardView card,
      @NonNull RadioButton cashbtn, @NonNull LinearLayout cboxLy, @NonNull Spinner curSpinner1,
      @NonNull LinearLayout curlay, @NonNull RadioGroup cursLy, @NonNull TextView cuttv,
      @NonNull RadioGroup dateOpLy, @NonNull RadioButton dayly, @NonNull LinearLayout dly,
      @NonNull TextView fromtv, @NonNull LinearLayout load, @NonNull LinearLayout mainLay,
      @NonNull RadioButton monthly, @NonNull ImageView nextDate, @NonNull ImageView prevDate,
      @NonNull TextView remind, @NonNull ItemRowBinding rowBalance, @NonNull ItemRowBinding rowCash,
      @NonNull ItemRowBinding rowCredit, @NonNull ItemRowBinding rowDebit,
      @NonNull ItemRowBinding rowDecision, @NonNull ItemRowBinding rowLiquidity,
      @NonNull ItemRowBinding rowProfit, @NonNull ItemRowBinding rowPurchases,
      @NonNull ItemRowBinding rowSales, @NonNull ItemRowBinding rowStock, @NonNull TextView title,
      @NonNull TextView title2, @NonNull TextView totv, @NonNull RadioButton yearly) {
    this.rootView = rootView;
    this.ajlbtn = ajlbtn;
    this.all = all;
    this.amountLab = amountLab;
    this.balLab = balLab;
    this.btnLY = btnLY;
    this.cBoxSpinner = cBoxSpinner;
    this.card = card;
    this.cashbtn = cashbtn;
    this.cboxLy = cboxLy;
    this.curSpinner1 = curSpinner1;
    this.curlay = curlay;
    this.cursLy = cursLy;
    this.cuttv = cuttv;
    this.dateOpLy = dateOpLy;
    this.dayly = dayly;
    this.dly = dly;
    this.fromtv = fromtv;
    this.load = load;
    this.mainLay = mainLay;
    this.monthly = monthly;
    this.nextDate = nextDate;
    this.prevDate = prevDate;
    this.remind = remind;
    this.rowBalance = rowBalance;
    this.rowCash = rowCash;
    this.rowCredit = rowCredit;
    this.rowDebit = rowDebit;
    this.rowDecision = rowDecision;
    this.rowLiquidity = rowLiquidity;
    this.rowProfit = rowProfit;
    this.rowPurchases = rowPurchases;
    this.rowSales = rowSales;
    this.rowStock = rowStock;
    this.title = title;
    this.title2 = title2;
    this.totv = totv;
    this.yearly = yearly;
  }

  /**
   * Returns the same root object that was given to bind on every call, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout params declared on the XML root are not applied and the view
   * is not attached; the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityFinalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityFinalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the layout's own root rather than the parent, so bind always receives that root;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_final_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and returns a binding only if all
   * are found. id is overwritten before each lookup, so after a failure it still holds the failing
   * id, and the break jumps past the return to the throw below. For example, if remind is absent,
   * every lookup through prevDate succeeds, id is left as R.id.remind, and the message names that
   * resource. A rootView that is not a RelativeLayout causes a ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static ActivityFinalReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break from any failed lookup skips the constructor call and falls through
    // to the error path after the block.
    missingId: {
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

      id = R.id.dayly;
      RadioButton dayly = ViewBindings.findChildViewById(rootView, id);
      if (dayly == null) {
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

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      // Included rows are found first as plain View and only then wrapped by ItemRowBinding.bind;
      // the null check here covers only the row's root, and any checks on the row's inner views
      // belong to that nested bind.
      id = R.id.row_balance;
      View row_balance = ViewBindings.findChildViewById(rootView, id);
      if (row_balance == null) {
        break missingId;
      }
      ItemRowBinding rowBalance = ItemRowBinding.bind(row_balance);

      id = R.id.row_cash;
      View row_cash = ViewBindings.findChildViewById(rootView, id);
      if (row_cash == null) {
        break missingId;
      }
      ItemRowBinding rowCash = ItemRowBinding.bind(row_cash);

      id = R.id.row_credit;
      View row_credit = ViewBindings.findChildViewById(rootView, id);
      if (row_credit == null) {
        break missingId;
      }
      ItemRowBinding rowCredit = ItemRowBinding.bind(row_credit);

      id = R.id.row_debit;
      View row_debit = ViewBindings.findChildViewById(rootView, id);
      if (row_debit == null) {
        break missingId;
      }
      ItemRowBinding rowDebit = ItemRowBinding.bind(row_debit);

      id = R.id.row_decision;
      View row_decision = ViewBindings.findChildViewById(rootView, id);
      if (row_decision == null) {
        break missingId;
      }
      ItemRowBinding rowDecision = ItemRowBinding.bind(row_decision);

      id = R.id.row_liquidity;
      View row_liquidity = ViewBindings.findChildViewById(rootView, id);
      if (row_liquidity == null) {
        break missingId;
      }
      ItemRowBinding rowLiquidity = ItemRowBinding.bind(row_liquidity);

      id = R.id.row_profit;
      View row_profit = ViewBindings.findChildViewById(rootView, id);
      if (row_profit == null) {
        break missingId;
      }
      ItemRowBinding rowProfit = ItemRowBinding.bind(row_profit);

      id = R.id.row_purchases;
      View row_purchases = ViewBindings.findChildViewById(rootView, id);
      if (row_purchases == null) {
        break missingId;
      }
      ItemRowBinding rowPurchases = ItemRowBinding.bind(row_purchases);

      id = R.id.row_sales;
      View row_sales = ViewBindings.findChildViewById(rootView, id);
      if (row_sales == null) {
        break missingId;
      }
      ItemRowBinding rowSales = ItemRowBinding.bind(row_sales);

      id = R.id.row_stock;
      View row_stock = ViewBindings.findChildViewById(rootView, id);
      if (row_stock == null) {
        break missingId;
      }
      ItemRowBinding rowStock = ItemRowBinding.bind(row_stock);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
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

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // RelativeLayout, matching the type of the rootView field.
      return new ActivityFinalReportBinding((RelativeLayout) rootView, ajlbtn, all, amountLab,
          balLab, btnLY, cBoxSpinner, card, cashbtn, cboxLy, curSpinner1, curlay, cursLy, cuttv,
          dateOpLy, dayly, dly, fromtv, load, mainLay, monthly, nextDate, prevDate, remind,
          rowBalance, rowCash, rowCredit, rowDebit, rowDecision, rowLiquidity, rowProfit,
          rowPurchases, rowSales, rowStock, title, title2, totv, yearly);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means the layout and these fields are out of step, and it is thrown before any
    // binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
