/*
 * Wraps the activity_bill_details layout as typed fields, following the same inflate-then-bind
 * path: the inflate overloads build the view tree and pass it to bind, which finds each required
 * view by ID and fails on the first one absent. One entry, scanLayout, is found as a plain View
 * and then bound through ActivityInlineScanBinding, so this binding holds another binding object
 * whose own fields reach into that subtree. The private constructor receives the results only
 * after all 42 lookups and that nested bind succeed, so callers can rely on every public field
 * being non-null.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

public final class ActivityBillDetailsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; the cast in bind means the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields from here down are each named after the ID that bind used to find them, and each is
   * assigned exactly once by the constructor.
   */
  @NonNull
  public final ImageView add1;

  @NonNull
  public final Button addsb;

  @NonNull
  public final EditText amount;

  /**
   * This field, like bonusL, discountL, discountPL and priceLy, has the Material Components
   * TextInputLayout type, and the lookup in bind must return an element of that type.
   */
  @NonNull
  public final TextInputLayout aviLay;

  @NonNull
  public final EditText avilAmounttxt;

  @NonNull
  public final EditText bonus;

  @NonNull
  public final TextInputLayout bonusL;

  @NonNull
  public final LinearLayout btmLy;

  @NonNull
  public final ImageView cal;

  @NonNull
  public final ImageView cam;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView catMenu;

  @NonNull
  public final ImageView catMenu2;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView del2;

  @NonNull
  public final EditText discount;

  @NonNull
  public final TextInputLayout discountL;

  @NonNull
  public final EditText discountP;

  @NonNull
  public final TextInputLayout discountPL;

  @NonNull
  public final LinearLayout exdateLy;

  @NonNull
  public final TextView exdateTv;

  @NonNull
  public final LinearLayout llv;

  @NonNull
  public final Spinner mainSpinner;

  @NonNull
  public final EditText price;

  @NonNull
  public final TextView priceLb;

  @NonNull
  public final TextInputLayout priceLy;

  @NonNull
  public final ImageView priceMenu;

  @NonNull
  public final TextView pricesTv;

  @NonNull
  public final LinearLayout prodSpinnerLy;

  @NonNull
  public final TextView reportTitle2;

  @NonNull
  public final Button savesb;

  /**
   * Holds a nested binding rather than a widget, so views inside that subtree are reached through
   * scanLayout's own fields, and scanLayout.getRoot() gives the subtree's view itself.
   */
  @NonNull
  public final ActivityInlineScanBinding scanLayout;

  @NonNull
  public final LinearLayout serviceLy;

  @NonNull
  public final AutoCompleteTextView serviceName;

  @NonNull
  public final AutoCompleteTextView srch;

  @NonNull
  public final LinearLayout srchLy;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totLb;

  @NonNull
  public final EditText totalET;

  @NonNull
  public final LinearLayout totalsLy;

  @NonNull
  public final TextView totaltv;

  @NonNull
  public final AutoCompleteTextView unit;

  /**
   * Private so that only bind creates instances, after checking every argument; the scanLayout
   * argument is the nested binding that bind already built, not the raw view.
   */
  private ActivityBillDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView add1,
      @NonNull Button addsb, @NonNull EditText amount, @NonNull TextInputLayout aviLay,
      @NonNull EditText avilAmounttxt, @NonNull EditText bonus, @NonNull TextInputLayout bonusL,
      @NonNull LinearLayout btmLy, @NonNull ImageView cal, @NonNull ImageView cam,
      @NonNull Button cancel, @NonNull ImageView catMenu, @NonNull ImageView catMenu2,
      @NonNull ImageView del, @NonNull ImageView del2, @NonNull EditText discount,
      @NonNull TextInputLayout discountL, @NonNull EditText discountP,
      @NonNull TextInputLayout discountPL, @NonNull LinearLayout exdateLy,
      @NonNull TextView exdateTv, @NonNull LinearLayout llv, @NonNull Spinner mainSpinner,
      @NonNull EditText price, @NonNull TextView priceLb, @NonNull TextInputLayout priceLy,
      @NonNull ImageView priceMenu, @NonNull TextView pricesTv,
      @NonNull LinearLayout prodSpinnerLy, @NonNull TextView reportTitle2, @NonNull Button savesb,
      @NonNull ActivityInlineScanBinding scanLayout, @NonNull LinearLayout serviceLy,
      @NonNull AutoCompleteTextView serviceName, @NonNull AutoCompleteTextView srch,
      @NonNull LinearLayout srchLy, @NonNull TextView textView, @NonNull TextView totLb,
      @NonNull EditText totalET, @NonNull LinearLayout totalsLy, @NonNull TextView totaltv,
      @NonNull AutoCompleteTextView unit) {
    this.rootView = rootView;
    this.add1 = add1;
    this.addsb = addsb;
    this.amount = amount;
    this.aviLay = aviLay;
    this.avilAmounttxt = avilAmounttxt;
    this.bonus = bonus;
    this.bonusL = bonusL;
    this.btmLy = btmLy;
    this.cal = cal;
    this.cam = cam;
    this.cancel = cancel;
    this.catMenu = catMenu;
    this.catMenu2 = catMenu2;
    this.del = del;
    this.del2 = del2;
    this.discount = discount;
    this.discountL = discountL;
    this.discountP = discountP;
    this.discountPL = discountPL;
    this.exdateLy = exdateLy;
    this.exdateTv = exdateTv;
    this.llv = llv;
    this.mainSpinner = mainSpinner;
    this.price = price;
    this.priceLb = priceLb;
    this.priceLy = priceLy;
    this.priceMenu = priceMenu;
    this.pricesTv = pricesTv;
    this.prodSpinnerLy = prodSpinnerLy;
    this.reportTitle2 = reportTitle2;
    this.savesb = savesb;
    this.scanLayout = scanLayout;
    this.serviceLy = serviceLy;
    this.serviceName = serviceName;
    this.srch = srch;
    this.srchLy = srchLy;
    this.textView = textView;
    this.totLb = totLb;
    this.totalET = totalET;
    this.totalsLy = totalsLy;
    this.totaltv = totaltv;
    this.unit = unit;
  }

  /**
   * Returns the root LinearLayout that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the caller must then add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added
   * with addView after inflation, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing ID throws while the root is already in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the IDs below; the final cast requires rootView to be a
   * LinearLayout.
   */
  @NonNull
  public static ActivityBillDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; if both aviLay and price were missing,
      // id would still be R.id.aviLay at the break, so the error names aviLay alone.
      id = R.id.add1;
      ImageView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.addsb;
      Button addsb = ViewBindings.findChildViewById(rootView, id);
      if (addsb == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.aviLay;
      // findChildViewById is generic, so the type on the left of each assignment sets the expected
      // type; a layout element of another type throws ClassCastException at this assignment
      // instead of taking the missing-ID path.
      TextInputLayout aviLay = ViewBindings.findChildViewById(rootView, id);
      if (aviLay == null) {
        break missingId;
      }

      id = R.id.avilAmounttxt;
      EditText avilAmounttxt = ViewBindings.findChildViewById(rootView, id);
      if (avilAmounttxt == null) {
        break missingId;
      }

      id = R.id.bonus;
      EditText bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.bonusL;
      TextInputLayout bonusL = ViewBindings.findChildViewById(rootView, id);
      if (bonusL == null) {
        break missingId;
      }

      id = R.id.btmLy;
      LinearLayout btmLy = ViewBindings.findChildViewById(rootView, id);
      if (btmLy == null) {
        break missingId;
      }

      id = R.id.cal;
      ImageView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.cam;
      ImageView cam = ViewBindings.findChildViewById(rootView, id);
      if (cam == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.catMenu;
      ImageView catMenu = ViewBindings.findChildViewById(rootView, id);
      if (catMenu == null) {
        break missingId;
      }

      id = R.id.catMenu2;
      ImageView catMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (catMenu2 == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.del2;
      ImageView del2 = ViewBindings.findChildViewById(rootView, id);
      if (del2 == null) {
        break missingId;
      }

      id = R.id.discount;
      EditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountL;
      TextInputLayout discountL = ViewBindings.findChildViewById(rootView, id);
      if (discountL == null) {
        break missingId;
      }

      id = R.id.discountP;
      EditText discountP = ViewBindings.findChildViewById(rootView, id);
      if (discountP == null) {
        break missingId;
      }

      id = R.id.discountPL;
      TextInputLayout discountPL = ViewBindings.findChildViewById(rootView, id);
      if (discountPL == null) {
        break missingId;
      }

      id = R.id.exdateLy;
      LinearLayout exdateLy = ViewBindings.findChildViewById(rootView, id);
      if (exdateLy == null) {
        break missingId;
      }

      id = R.id.exdateTv;
      TextView exdateTv = ViewBindings.findChildViewById(rootView, id);
      if (exdateTv == null) {
        break missingId;
      }

      id = R.id.llv;
      LinearLayout llv = ViewBindings.findChildViewById(rootView, id);
      if (llv == null) {
        break missingId;
      }

      id = R.id.mainSpinner;
      Spinner mainSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mainSpinner == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLb;
      TextView priceLb = ViewBindings.findChildViewById(rootView, id);
      if (priceLb == null) {
        break missingId;
      }

      id = R.id.priceLy;
      TextInputLayout priceLy = ViewBindings.findChildViewById(rootView, id);
      if (priceLy == null) {
        break missingId;
      }

      id = R.id.priceMenu;
      ImageView priceMenu = ViewBindings.findChildViewById(rootView, id);
      if (priceMenu == null) {
        break missingId;
      }

      id = R.id.pricesTv;
      TextView pricesTv = ViewBindings.findChildViewById(rootView, id);
      if (pricesTv == null) {
        break missingId;
      }

      id = R.id.prodSpinnerLy;
      LinearLayout prodSpinnerLy = ViewBindings.findChildViewById(rootView, id);
      if (prodSpinnerLy == null) {
        break missingId;
      }

      id = R.id.reportTitle2;
      TextView reportTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle2 == null) {
        break missingId;
      }

      id = R.id.savesb;
      Button savesb = ViewBindings.findChildViewById(rootView, id);
      if (savesb == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      // Found as a plain View, not a widget type, because the views inside it are checked by
      // ActivityInlineScanBinding.bind.
      View scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }
      // The nested subtree is bound inside the labeled block, before the remaining lookups; any
      // exception from that bind propagates out of this method directly instead of reaching the
      // missing-ID message below.
      ActivityInlineScanBinding binding_scanLayout = ActivityInlineScanBinding.bind(scanLayout);

      // Lookups resume here only after the nested bind has returned, so a missing serviceLy is
      // reported only when the scanLayout subtree was bound without error.
      id = R.id.serviceLy;
      LinearLayout serviceLy = ViewBindings.findChildViewById(rootView, id);
      if (serviceLy == null) {
        break missingId;
      }

      id = R.id.serviceName;
      AutoCompleteTextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.srch;
      AutoCompleteTextView srch = ViewBindings.findChildViewById(rootView, id);
      if (srch == null) {
        break missingId;
      }

      id = R.id.srchLy;
      LinearLayout srchLy = ViewBindings.findChildViewById(rootView, id);
      if (srchLy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.totLb;
      TextView totLb = ViewBindings.findChildViewById(rootView, id);
      if (totLb == null) {
        break missingId;
      }

      id = R.id.totalET;
      EditText totalET = ViewBindings.findChildViewById(rootView, id);
      if (totalET == null) {
        break missingId;
      }

      id = R.id.totalsLy;
      LinearLayout totalsLy = ViewBindings.findChildViewById(rootView, id);
      if (totalsLy == null) {
        break missingId;
      }

      id = R.id.totaltv;
      TextView totaltv = ViewBindings.findChildViewById(rootView, id);
      if (totaltv == null) {
        break missingId;
      }

      id = R.id.unit;
      AutoCompleteTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when all 42 lookups and the nested bind succeeded; the nested binding is
      // passed in place of the raw scanLayout view.
      return new ActivityBillDetailsBinding((LinearLayout) rootView, add1, addsb, amount, aviLay,
          avilAmounttxt, bonus, bonusL, btmLy, cal, cam, cancel, catMenu, catMenu2, del, del2,
          discount, discountL, discountP, discountPL, exdateLy, exdateTv, llv, mainSpinner, price,
          priceLb, priceLy, priceMenu, pricesTv, prodSpinnerLy, reportTitle2, savesb,
          binding_scanLayout, serviceLy, serviceName, srch, srchLy, textView, totLb, totalET,
          totalsLy, totaltv, unit);
    }
    // Reached only through a break, with id holding the ID that failed; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a partly built binding is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
