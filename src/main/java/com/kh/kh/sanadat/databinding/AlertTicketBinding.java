/*
 * Binds the views of the alert_ticket layout, a LinearLayout root holding text fields, five
 * buttons, a Space and a circular image, to public final fields. inflate builds the tree from the
 * layout and always hands it to bind. bind resolves thirteen ids one after another and builds the
 * holder only when all are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AlertTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView HTdet;

  @NonNull
  public final TextView boundid;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final Button del;

  @NonNull
  public final Button delt;

  /**
   * CircleImageView comes from the de.hdodenhof library, so the view under this id must be of that
   * class. The assignment in bind casts the found view and would throw a ClassCastException for a
   * plain ImageView.
   */
  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView madin;

  @NonNull
  public final Button msg;

  @NonNull
  public final Space opspace;

  @NonNull
  public final Button options;

  @NonNull
  public final Button updt;

  /**
   * Private; every argument has already been checked as non-null by bind, so each field stays set
   * for the binding's life.
   */
  private AlertTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView HTdet,
      @NonNull TextView boundid, @NonNull LinearLayout card, @NonNull TextView custName,
      @NonNull TextView dateTv, @NonNull Button del, @NonNull Button delt,
      @NonNull CircleImageView img, @NonNull TextView madin, @NonNull Button msg,
      @NonNull Space opspace, @NonNull Button options, @NonNull Button updt) {
    this.rootView = rootView;
    this.HTdet = HTdet;
    this.boundid = boundid;
    this.card = card;
    this.custName = custName;
    this.dateTv = dateTv;
    this.del = del;
    this.delt = delt;
    this.img = img;
    this.madin = madin;
    this.msg = msg;
    this.opspace = opspace;
    this.options = options;
    this.updt = updt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The manual addView adds the root only after
    // inflation, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTicketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. Any null lookup breaks out with id still set to
    // that view's id, and the code after the block turns it into an error.
    missingId: {
      // Lookups run in ASCII order of the id names, so HTdet comes before boundid. When several
      // views are missing, only the first in this order is reported.
      id = R.id.HTdet;
      TextView HTdet = ViewBindings.findChildViewById(rootView, id);
      if (HTdet == null) {
        break missingId;
      }

      id = R.id.boundid;
      TextView boundid = ViewBindings.findChildViewById(rootView, id);
      if (boundid == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.del;
      Button del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.delt;
      Button delt = ViewBindings.findChildViewById(rootView, id);
      if (delt == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.madin;
      TextView madin = ViewBindings.findChildViewById(rootView, id);
      if (madin == null) {
        break missingId;
      }

      id = R.id.msg;
      Button msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.opspace;
      Space opspace = ViewBindings.findChildViewById(rootView, id);
      if (opspace == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.updt;
      Button updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root view passed in
      // to be a LinearLayout.
      return new AlertTicketBinding((LinearLayout) rootView, HTdet, boundid, card, custName,
          dateTv, del, delt, img, madin, msg, opspace, options, updt);
    }
    // For example, if dateTv is missing, the lookups HTdet through custName succeed. id then
    // equals R.id.dateTv, and getResourceName turns it into a package:id/dateTv string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
