/*
 * Holds typed references to the views of the bill_tecket4 layout, whose root is a LinearLayout
 * holding one ImageView and nine TextViews. Both inflate methods inflate that layout and pass the
 * result to bind, and bind can also be called directly on a view inflated elsewhere. Either way,
 * bind looks each child up once by id and passes them all to the private constructor, and callers
 * then read the public final fields. If any of the ten ids is absent, bind throws, so no instance
 * ever exists with a missing view.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class BillTecket4Binding implements ViewBinding {
  /**
   * The view bind received, which getRoot returns; it is the layout root, never the container it
   * may have been added to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView del2;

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
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private BillTecket4Binding(@NonNull LinearLayout rootView, @NonNull ImageView del2,
      @NonNull TextView talltotal, @NonNull TextView tamount, @NonNull TextView tdet,
      @NonNull TextView thit, @NonNull TextView tmtotal, @NonNull TextView tname,
      @NonNull TextView tprice, @NonNull TextView ttotal, @NonNull TextView twdth) {
    this.rootView = rootView;
    this.del2 = del2;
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
   * Inflates with no parent and no attaching, so the root's own layout attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static BillTecket4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillTecket4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false because LayoutInflater returns the parent, not the new
    // root, when it attaches. The parent is still given so the root gets layout params that match
    // it.
    View root = inflater.inflate(R.layout.bill_tecket4, parent, false);
    // With attachToParent true, parent has to be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillTecket4Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.del2;
      // The generic result is cast to ImageView on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      ImageView del2 = ViewBindings.findChildViewById(rootView, id);
      if (del2 == null) {
        break missingId;
      }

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

      // Reached only when all ten lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new BillTecket4Binding((LinearLayout) rootView, del2, talltotal, tamount, tdet, thit,
          tmtotal, tname, tprice, ttotal, twdth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
