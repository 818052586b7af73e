/*
 * Binds the info_setting layout, whose root is a RelativeLayout holding 29 required children:
 * ImageViews, LinearLayouts and TextViews. Callers get one final field per child, so they can
 * change those views directly without calling findViewById. Either inflate method creates the tree
 * and passes it to bind. bind looks each child up in field order and stops at the first one that
 * is absent, reporting its resource name. Otherwise it passes every found view, plus the cast
 * root, to the private constructor. No state is kept beyond these view references, which are all
 * fixed at construction.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class InfoSettingBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot returns that type, and bind casts the incoming
   * view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addks;

  @NonNull
  public final ImageView addls;

  /**
   * address and addressen are bound as LinearLayout containers, so callers can change their
   * children or visibility through these fields. The text views with related ids are separate
   * fields found by their own lookups.
   */
  @NonNull
  public final LinearLayout address;

  @NonNull
  public final LinearLayout addressen;

  @NonNull
  public final TextView addresstv;

  @NonNull
  public final TextView addresstven;

  @NonNull
  public final ImageView addss;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView del2;

  @NonNull
  public final ImageView del3;

  /**
   * The three headerLY containers are distinct ids, and each must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout headerLY;

  @NonNull
  public final LinearLayout headerLY2;

  @NonNull
  public final LinearLayout headerLY3;

  @NonNull
  public final TextView kst;

  @NonNull
  public final LinearLayout logoSize;

  @NonNull
  public final ImageView logoimg;

  @NonNull
  public final ImageView logoimg2;

  @NonNull
  public final ImageView logoimg3;

  @NonNull
  public final TextView lst;

  @NonNull
  public final ImageView minusks;

  @NonNull
  public final ImageView minusls;

  @NonNull
  public final ImageView minusss;

  @NonNull
  public final LinearLayout nameLY;

  @NonNull
  public final TextView nameST;

  @NonNull
  public final TextView nameSTen;

  @NonNull
  public final LinearLayout nameenLY;

  @NonNull
  public final LinearLayout phones;

  @NonNull
  public final TextView phonestv;

  @NonNull
  public final TextView sst;

  /**
   * The constructor takes thirty views, the root plus 29 children, in the same order that bind
   * finds them. Adding or removing a view therefore means changing the field, the parameter, the
   * assignment and the lookup together.
   */
  private InfoSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addks,
      @NonNull ImageView addls, @NonNull LinearLayout address, @NonNull LinearLayout addressen,
      @NonNull TextView addresstv, @NonNull TextView addresstven, @NonNull ImageView addss,
      @NonNull ImageView del, @NonNull ImageView del2, @NonNull ImageView del3,
      @NonNull LinearLayout headerLY, @NonNull LinearLayout headerLY2,
      @NonNull LinearLayout headerLY3, @NonNull TextView kst, @NonNull LinearLayout logoSize,
      @NonNull ImageView logoimg, @NonNull ImageView logoimg2, @NonNull ImageView logoimg3,
      @NonNull TextView lst, @NonNull ImageView minusks, @NonNull ImageView minusls,
      @NonNull ImageView minusss, @NonNull LinearLayout nameLY, @NonNull TextView nameST,
      @NonNull TextView nameSTen, @NonNull LinearLayout nameenLY, @NonNull LinearLayout phones,
      @NonNull TextView phonestv, @NonNull TextView sst) {
    this.rootView = rootView;
    this.addks = addks;
    this.addls = addls;
    this.address = address;
    this.addressen = addressen;
    this.addresstv = addresstv;
    this.addresstven = addresstven;
    this.addss = addss;
    this.del = del;
    this.del2 = del2;
    this.del3 = del3;
    this.headerLY = headerLY;
    this.headerLY2 = headerLY2;
    this.headerLY3 = headerLY3;
    this.kst = kst;
    this.logoSize = logoSize;
    this.logoimg = logoimg;
    this.logoimg2 = logoimg2;
    this.logoimg3 = logoimg3;
    this.lst = lst;
    this.minusks = minusks;
    this.minusls = minusls;
    this.minusss = minusss;
    this.nameLY = nameLY;
    this.nameST = nameST;
    this.nameSTen = nameSTen;
    this.nameenLY = nameenLY;
    this.phones = phones;
    this.phonestv = phonestv;
    this.sst = sst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attaching happens afterwards through
    // addView. For that reason, attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The 29 lookups follow the field order. If del2, the ninth lookup, and logoimg3 are both
    // missing, the block is left at del2. Only del2 is reported, and logoimg3 shows up on the next
    // run after del2 is restored.
    missingId: {
      id = R.id.addks;
      ImageView addks = ViewBindings.findChildViewById(rootView, id);
      if (addks == null) {
        break missingId;
      }

      id = R.id.addls;
      ImageView addls = ViewBindings.findChildViewById(rootView, id);
      if (addls == null) {
        break missingId;
      }

      id = R.id.address;
      LinearLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressen;
      LinearLayout addressen = ViewBindings.findChildViewById(rootView, id);
      if (addressen == null) {
        break missingId;
      }

      id = R.id.addresstv;
      TextView addresstv = ViewBindings.findChildViewById(rootView, id);
      if (addresstv == null) {
        break missingId;
      }

      id = R.id.addresstven;
      TextView addresstven = ViewBindings.findChildViewById(rootView, id);
      if (addresstven == null) {
        break missingId;
      }

      id = R.id.addss;
      ImageView addss = ViewBindings.findChildViewById(rootView, id);
      if (addss == null) {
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

      // del, del2 and del3 are separate required ImageViews. A layout that drops any one of them
      // makes bind throw, not leave that field null.
      id = R.id.del3;
      ImageView del3 = ViewBindings.findChildViewById(rootView, id);
      if (del3 == null) {
        break missingId;
      }

      id = R.id.headerLY;
      LinearLayout headerLY = ViewBindings.findChildViewById(rootView, id);
      if (headerLY == null) {
        break missingId;
      }

      id = R.id.headerLY2;
      LinearLayout headerLY2 = ViewBindings.findChildViewById(rootView, id);
      if (headerLY2 == null) {
        break missingId;
      }

      id = R.id.headerLY3;
      LinearLayout headerLY3 = ViewBindings.findChildViewById(rootView, id);
      if (headerLY3 == null) {
        break missingId;
      }

      id = R.id.kst;
      TextView kst = ViewBindings.findChildViewById(rootView, id);
      if (kst == null) {
        break missingId;
      }

      id = R.id.logoSize;
      LinearLayout logoSize = ViewBindings.findChildViewById(rootView, id);
      if (logoSize == null) {
        break missingId;
      }

      // The three logo image views sit beside the logoSize container. All four are found
      // independently of each other, so one missing view does not stop the others from being
      // found, only from being bound.
      id = R.id.logoimg;
      ImageView logoimg = ViewBindings.findChildViewById(rootView, id);
      if (logoimg == null) {
        break missingId;
      }

      id = R.id.logoimg2;
      ImageView logoimg2 = ViewBindings.findChildViewById(rootView, id);
      if (logoimg2 == null) {
        break missingId;
      }

      id = R.id.logoimg3;
      ImageView logoimg3 = ViewBindings.findChildViewById(rootView, id);
      if (logoimg3 == null) {
        break missingId;
      }

      id = R.id.lst;
      TextView lst = ViewBindings.findChildViewById(rootView, id);
      if (lst == null) {
        break missingId;
      }

      // The minus image views are looked up in the same way as the add image views found earlier.
      // Each must exist on its own.
      id = R.id.minusks;
      ImageView minusks = ViewBindings.findChildViewById(rootView, id);
      if (minusks == null) {
        break missingId;
      }

      id = R.id.minusls;
      ImageView minusls = ViewBindings.findChildViewById(rootView, id);
      if (minusls == null) {
        break missingId;
      }

      id = R.id.minusss;
      ImageView minusss = ViewBindings.findChildViewById(rootView, id);
      if (minusss == null) {
        break missingId;
      }

      id = R.id.nameLY;
      LinearLayout nameLY = ViewBindings.findChildViewById(rootView, id);
      if (nameLY == null) {
        break missingId;
      }

      id = R.id.nameST;
      TextView nameST = ViewBindings.findChildViewById(rootView, id);
      if (nameST == null) {
        break missingId;
      }

      id = R.id.nameSTen;
      TextView nameSTen = ViewBindings.findChildViewById(rootView, id);
      if (nameSTen == null) {
        break missingId;
      }

      id = R.id.nameenLY;
      LinearLayout nameenLY = ViewBindings.findChildViewById(rootView, id);
      if (nameenLY == null) {
        break missingId;
      }

      id = R.id.phones;
      LinearLayout phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.phonestv;
      TextView phonestv = ViewBindings.findChildViewById(rootView, id);
      if (phonestv == null) {
        break missingId;
      }

      id = R.id.sst;
      TextView sst = ViewBindings.findChildViewById(rootView, id);
      if (sst == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root. Many arguments share a type, such as the fourteen
      // ImageViews, so swapping two of them here would still compile but would bind the wrong view
      // to a field. Their order must match the constructor exactly.
      return new InfoSettingBinding((RelativeLayout) rootView, addks, addls, address, addressen,
          addresstv, addresstven, addss, del, del2, del3, headerLY, headerLY2, headerLY3, kst,
          logoSize, logoimg, logoimg2, logoimg3, lst, minusks, minusls, minusss, nameLY, nameST,
          nameSTen, nameenLY, phones, phonestv, sst);
    }
    // getResourceName turns the id left by the block into its package:type/entry form, so the
    // message names the missing view in a readable way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
