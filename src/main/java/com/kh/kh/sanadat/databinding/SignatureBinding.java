/*
 * Binds the signature layout: bind finds three buttons, a title text view and a SignaturePad
 * drawing view under a LinearLayout root and stores them in an immutable holder. The inflate
 * overloads create the layout and route it through bind, which throws if any of the five children
 * is missing.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.kh.kh.sanadat.R;

public final class SignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button reSig;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView sdtit;

  /**
   * A view from the signaturepad library; bind assigns the lookup result to this type, so a view
   * of another class under this id fails with a ClassCastException.
   */
  @NonNull
  public final SignaturePad sigPad;

  private SignatureBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button reSig, @NonNull Button save, @NonNull TextView sdtit,
      @NonNull SignaturePad sigPad) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reSig = reSig;
    this.save = save;
    this.sdtit = sdtit;
    this.sigPad = sigPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signature, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order cancel, reSig, save, sdtit, sigPad; if reSig is missing, id is
    // R.id.reSig at the break and nothing after it is looked up.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.reSig;
      Button reSig = ViewBindings.findChildViewById(rootView, id);
      if (reSig == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sdtit;
      TextView sdtit = ViewBindings.findChildViewById(rootView, id);
      if (sdtit == null) {
        break missingId;
      }

      id = R.id.sigPad;
      SignaturePad sigPad = ViewBindings.findChildViewById(rootView, id);
      if (sigPad == null) {
        break missingId;
      }

      return new SignatureBinding((LinearLayout) rootView, cancel, reSig, save, sdtit, sigPad);
    }
    // Converts the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
