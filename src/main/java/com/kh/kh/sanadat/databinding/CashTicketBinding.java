/*
 * Holds typed references into the cash_ticket layout: three text views and a LinearLayout named
 * card under a LinearLayout root. inflate builds the tree and calls bind, which checks the four
 * children in order and throws a NullPointerException naming the first missing id instead of
 * building a binding.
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

public final class CashTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cAmount;

  @NonNull
  public final TextView cAmount2;

  @NonNull
  public final TextView cLabel;

  @NonNull
  public final LinearLayout card;

  private CashTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView cAmount,
      @NonNull TextView cAmount2, @NonNull TextView cLabel, @NonNull LinearLayout card) {
    this.rootView = rootView;
    this.cAmount = cAmount;
    this.cAmount2 = cAmount2;
    this.cLabel = cLabel;
    this.card = card;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, not parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.cash_ticket, parent, false);
    // Attaching here honours the caller's flag; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // cAmount is checked first, so with cAmount and card both missing the error names cAmount.
    missingId: {
      id = R.id.cAmount;
      TextView cAmount = ViewBindings.findChildViewById(rootView, id);
      if (cAmount == null) {
        break missingId;
      }

      id = R.id.cAmount2;
      TextView cAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (cAmount2 == null) {
        break missingId;
      }

      id = R.id.cLabel;
      TextView cLabel = ViewBindings.findChildViewById(rootView, id);
      if (cLabel == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new CashTicketBinding((LinearLayout) rootView, cAmount, cAmount2, cLabel, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
