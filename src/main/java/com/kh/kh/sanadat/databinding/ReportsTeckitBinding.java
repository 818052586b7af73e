/*
 * Holds typed references to the views of the reports_teckit layout, so callers need no lookups of
 * their own. Either inflate overload creates the layout and hands its root to bind. bind finds
 * each required child by id in a fixed order and passes them all to the private constructor; it
 * can also be called directly on a view that is already inflated. The root must be a LinearLayout
 * and all sixteen child ids must be present, or bind throws instead of returning a partial
 * binding.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ReportsTeckitBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the passed view to this type, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ReportDet;

  @NonNull
  public final TextView bal;

  @NonNull
  public final TextView bname;

  @NonNull
  public final TextView boundid;

  @NonNull
  public final ImageButton cam;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView mony;

  @NonNull
  public final LinearLayout namesLy;

  @NonNull
  public final TextView pname;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final ImageButton sharebound;

  @NonNull
  public final Space sp2;

  @NonNull
  public final ImageButton tobill;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageButton updt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ReportsTeckitBinding(@NonNull LinearLayout rootView, @NonNull TextView ReportDet,
      @NonNull TextView bal, @NonNull TextView bname, @NonNull TextView boundid,
      @NonNull ImageButton cam, @NonNull TextView dateTv, @NonNull TextView mony,
      @NonNull LinearLayout namesLy, @NonNull TextView pname, @NonNull ImageButton print,
      @NonNull ImageButton share, @NonNull ImageButton sharebound, @NonNull Space sp2,
      @NonNull ImageButton tobill, @NonNull TextView type, @NonNull ImageButton updt) {
    this.rootView = rootView;
    this.ReportDet = ReportDet;
    this.bal = bal;
    this.bname = bname;
    this.boundid = boundid;
    this.cam = cam;
    this.dateTv = dateTv;
    this.mony = mony;
    this.namesLy = namesLy;
    this.pname = pname;
    this.print = print;
    this.share = share;
    this.sharebound = sharebound;
    this.sp2 = sp2;
    this.tobill = tobill;
    this.type = type;
    this.updt = updt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsTeckitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and the caller must add it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsTeckitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately keeps the parent available for layout
    // params while leaving attachment to the flag; when attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.reports_teckit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsTeckitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break carries out exactly the id that failed;
    // for example, if cam is missing, ReportDet, bal, bname and boundid were found, id holds
    // R.id.cam, and the later views are never looked up.
    missingId: {
      id = R.id.ReportDet;
      TextView ReportDet = ViewBindings.findChildViewById(rootView, id);
      if (ReportDet == null) {
        break missingId;
      }

      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.bname;
      TextView bname = ViewBindings.findChildViewById(rootView, id);
      if (bname == null) {
        break missingId;
      }

      id = R.id.boundid;
      TextView boundid = ViewBindings.findChildViewById(rootView, id);
      if (boundid == null) {
        break missingId;
      }

      id = R.id.cam;
      ImageButton cam = ViewBindings.findChildViewById(rootView, id);
      if (cam == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.mony;
      TextView mony = ViewBindings.findChildViewById(rootView, id);
      if (mony == null) {
        break missingId;
      }

      id = R.id.namesLy;
      LinearLayout namesLy = ViewBindings.findChildViewById(rootView, id);
      if (namesLy == null) {
        break missingId;
      }

      id = R.id.pname;
      TextView pname = ViewBindings.findChildViewById(rootView, id);
      if (pname == null) {
        break missingId;
      }

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sharebound;
      ImageButton sharebound = ViewBindings.findChildViewById(rootView, id);
      if (sharebound == null) {
        break missingId;
      }

      id = R.id.sp2;
      Space sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
        break missingId;
      }

      id = R.id.tobill;
      ImageButton tobill = ViewBindings.findChildViewById(rootView, id);
      if (tobill == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.updt;
      ImageButton updt = ViewBindings.findChildViewById(rootView, id);
      if (updt == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the argument order must match the
      // constructor's parameter list.
      return new ReportsTeckitBinding((LinearLayout) rootView, ReportDet, bal, bname, boundid, cam,
          dateTv, mony, namesLy, pname, print, share, sharebound, sp2, tobill, type, updt);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
