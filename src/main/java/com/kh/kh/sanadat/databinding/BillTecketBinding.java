/*
 * Binds the bill_tecket layout, a LinearLayout root with nine TextViews and no image view, to
 * final fields that callers read directly. Inflation through either inflate method and direct
 * calls to bind all meet in bind. There every child is resolved by id once, in a fixed order, and
 * the object is built through the private constructor. A layout missing any required id yields an
 * exception instead of an instance, so each field is non-null for the object's whole life.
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

public final class BillTecketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView talltotal;

  @NonNull
  public final TextView tamount;

  @NonNull
  public final TextView tdet;

  @NonNull
  public final TextView thit;

  @NonNull
  public final TextView tmtotal;

  @NonNull
  public final TextView tname;

  @NonNull
  public final TextView tprice;

  @NonNull
  public final TextView ttotal;

  @NonNull
  public final TextView twdth;

  /**
   * Only bind calls this, so the argument order here has to stay in step with the call at the end
   * of bind. Every view is a TextView, so a swapped pair would still compile and bind the wrong
   * view.
   */
  private BillTecketBinding(@NonNull LinearLayout rootView, @NonNull TextView talltotal,
      @NonNull TextView tamount, @NonNull TextView tdet, @NonNull TextView thit,
      @NonNull TextView tmtotal, @NonNull TextView tname, @NonNull TextView tprice,
      @NonNull TextView ttotal, @NonNull TextView twdth) {
    this.rootView = rootView;
    this.talltotal = talltotal;
    this.tamount = tamount;
    this.tdet = tdet;
    this.thit = thit;
    this.tmtotal = tmtotal;
    this.tname = tname;
    this.tprice = tprice;
    this.ttotal = ttotal;
    this.twdth = twdth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and nothing attached.
   */
  @NonNull
  public static BillTecketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillTecketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by LayoutInflater, so the value inflated is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.bill_tecket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillTecketBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each check leaves the labeled block on failure; the block ends in a return, so control
    // reaches the code after it only through a break.
    missingId: {
      id = R.id.talltotal;
      TextView talltotal = ViewBindings.findChildViewById(rootView, id);
      if (talltotal == null) {
        break missingId;
      }

      id = R.id.tamount;
      TextView tamount = ViewBindings.findChildViewById(rootView, id);
      if (tamount == null) {
        break missingId;
      }

      // For example, a view tree lacking both tdet and tname reports tdet, because tdet is checked
      // first.
      id = R.id.tdet;
      TextView tdet = ViewBindings.findChildViewById(rootView, id);
      if (tdet == null) {
        break missingId;
      }

      id = R.id.thit;
      TextView thit = ViewBindings.findChildViewById(rootView, id);
      if (thit == null) {
        break missingId;
      }

      id = R.id.tmtotal;
      TextView tmtotal = ViewBindings.findChildViewById(rootView, id);
      if (tmtotal == null) {
        break missingId;
      }

      id = R.id.tname;
      TextView tname = ViewBindings.findChildViewById(rootView, id);
      if (tname == null) {
        break missingId;
      }

      id = R.id.tprice;
      TextView tprice = ViewBindings.findChildViewById(rootView, id);
      if (tprice == null) {
        break missingId;
      }

      id = R.id.ttotal;
      TextView ttotal = ViewBindings.findChildViewById(rootView, id);
      if (ttotal == null) {
        break missingId;
      }

      id = R.id.twdth;
      TextView twdth = ViewBindings.findChildViewById(rootView, id);
      if (twdth == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; it runs after the lookups, so a missing id is reported
      // before a wrong root type.
      return new BillTecketBinding((LinearLayout) rootView, talltotal, tamount, tdet, thit, tmtotal,
          tname, tprice, ttotal, twdth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing id, so catch
    // blocks must target that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
