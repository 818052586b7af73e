/*
 * Binds the msg_setting layout, a RelativeLayout root with thirty-four required child views, to
 * typed public fields. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up every child in a fixed order, builds the instance once all are found, and throws naming
 * the first absent ID otherwise. The binding only holds references: it sets no checked state, text
 * or listeners, so callers set those on the fields after binding.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Every field is final and non-null after construction, since the private constructor is reached
 * only through bind's successful path.
 */
public final class MsgSettingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addIR, addIS, minusIR and minusIS are held as plain ImageView; any click handling comes from
   * listeners that callers set.
   */
  @NonNull
  public final ImageView addIR;

  @NonNull
  public final ImageView addIS;

  /**
   * The eight radio buttons from asDoc to aspdf and the five from toNum to who are bound one by
   * one; nothing here groups them or keeps only one checked.
   */
  @NonNull
  public final RadioButton asDoc;

  @NonNull
  public final RadioButton asMsg;

  @NonNull
  public final RadioButton asbound;

  @NonNull
  public final RadioButton asimg;

  @NonNull
  public final RadioButton asnoti;

  @NonNull
  public final RadioButton aspdf;

  @NonNull
  public final ImageView chosWH;

  @NonNull
  public final LinearLayout dainmsg;

  @NonNull
  public final TextView dainmsgtv;

  /**
   * formalw and the three show*InMsg fields are android.widget.Switch, so a switch class that does
   * not extend it fails binding with ClassCastException.
   */
  @NonNull
  public final Switch formalw;

  @NonNull
  public final TextView imgResSt;

  @NonNull
  public final TextView imgSizeSt;

  @NonNull
  public final LinearLayout keyly;

  @NonNull
  public final TextView keytv;

  @NonNull
  public final LinearLayout madinmsg;

  @NonNull
  public final TextView madinmsgtv;

  @NonNull
  public final ImageView minusIR;

  @NonNull
  public final ImageView minusIS;

  /**
   * R.id.msg is also used by MsgTeckitBinding, where it is a TextView; each bind searches only its
   * own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final LinearLayout msgend;

  @NonNull
  public final TextView msgendtv;

  @NonNull
  public final TextView msgtv;

  @NonNull
  public final Switch showDateInMsg;

  @NonNull
  public final Switch showDocIdInMsg;

  @NonNull
  public final Switch showNameInMsg;

  @NonNull
  public final RadioButton toNum;

  @NonNull
  public final RadioButton toOther;

  @NonNull
  public final RadioButton whb;

  @NonNull
  public final RadioButton whg;

  @NonNull
  public final RadioButton who;

  @NonNull
  public final LinearLayout wpnLay;

  @NonNull
  public final TextView wpnTV;

  /**
   * Takes the root and the thirty-four children in the same order that bind finds them.
   */
  private MsgSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIR,
      @NonNull ImageView addIS, @NonNull RadioButton asDoc, @NonNull RadioButton asMsg,
      @NonNull RadioButton asbound, @NonNull RadioButton asimg, @NonNull RadioButton asnoti,
      @NonNull RadioButton aspdf, @NonNull ImageView chosWH, @NonNull LinearLayout dainmsg,
      @NonNull TextView dainmsgtv, @NonNull Switch formalw, @NonNull TextView imgResSt,
      @NonNull TextView imgSizeSt, @NonNull LinearLayout keyly, @NonNull TextView keytv,
      @NonNull LinearLayout madinmsg, @NonNull TextView madinmsgtv, @NonNull ImageView minusIR,
      @NonNull ImageView minusIS, @NonNull LinearLayout msg, @NonNull LinearLayout msgend,
      @NonNull TextView msgendtv, @NonNull TextView msgtv, @NonNull Switch showDateInMsg,
      @NonNull Switch showDocIdInMsg, @NonNull Switch showNameInMsg, @NonNull RadioButton toNum,
      @NonNull RadioButton toOther, @NonNull RadioButton whb, @NonNull RadioButton whg,
      @NonNull RadioButton who, @NonNull LinearLayout wpnLay, @NonNull TextView wpnTV) {
    this.rootView = rootView;
    this.addIR = addIR;
    this.addIS = addIS;
    this.asDoc = asDoc;
    this.asMsg = asMsg;
    this.asbound = asbound;
    this.asimg = asimg;
    this.asnoti = asnoti;
    this.aspdf = aspdf;
    this.chosWH = chosWH;
    this.dainmsg = dainmsg;
    this.dainmsgtv = dainmsgtv;
    this.formalw = formalw;
    this.imgResSt = imgResSt;
    this.imgSizeSt = imgSizeSt;
    this.keyly = keyly;
    this.keytv = keytv;
    this.madinmsg = madinmsg;
    this.madinmsgtv = madinmsgtv;
    this.minusIR = minusIR;
    this.minusIS = minusIS;
    this.msg = msg;
    this.msgend = msgend;
    this.msgendtv = msgendtv;
    this.msgtv = msgtv;
    this.showDateInMsg = showDateInMsg;
    this.showDocIdInMsg = showDocIdInMsg;
    this.showNameInMsg = showNameInMsg;
    this.toNum = toNum;
    this.toOther = toOther;
    this.whb = whb;
    this.whg = whg;
    this.who = who;
    this.wpnLay = wpnLay;
    this.wpnTV = wpnTV;
  }

  /**
   * Returns the RelativeLayout given to bind, for use as screen content or for adding to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than parent; parent only
    // provides LayoutParams, and the addView below attaches it when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id first, so a break carries the ID that failed out of the block to the
    // throw below.
    missingId: {
      id = R.id.addIR;
      // Searches only rootView's descendants; a view under this ID that is not an ImageView fails
      // the implicit cast here with ClassCastException, not with the missing-view exception.
      ImageView addIR = ViewBindings.findChildViewById(rootView, id);
      if (addIR == null) {
        break missingId;
      }

      id = R.id.addIS;
      ImageView addIS = ViewBindings.findChildViewById(rootView, id);
      if (addIS == null) {
        break missingId;
      }

      id = R.id.asDoc;
      // The assignment casts to RadioButton, so a plain CompoundButton or CheckBox under this ID
      // throws ClassCastException here.
      RadioButton asDoc = ViewBindings.findChildViewById(rootView, id);
      if (asDoc == null) {
        break missingId;
      }

      id = R.id.asMsg;
      RadioButton asMsg = ViewBindings.findChildViewById(rootView, id);
      if (asMsg == null) {
        break missingId;
      }

      id = R.id.asbound;
      RadioButton asbound = ViewBindings.findChildViewById(rootView, id);
      if (asbound == null) {
        break missingId;
      }

      id = R.id.asimg;
      RadioButton asimg = ViewBindings.findChildViewById(rootView, id);
      if (asimg == null) {
        break missingId;
      }

      id = R.id.asnoti;
      RadioButton asnoti = ViewBindings.findChildViewById(rootView, id);
      if (asnoti == null) {
        break missingId;
      }

      id = R.id.aspdf;
      RadioButton aspdf = ViewBindings.findChildViewById(rootView, id);
      if (aspdf == null) {
        break missingId;
      }

      id = R.id.chosWH;
      ImageView chosWH = ViewBindings.findChildViewById(rootView, id);
      if (chosWH == null) {
        break missingId;
      }

      id = R.id.dainmsg;
      // Container views such as dainmsg are bound as LinearLayout, the matching TextView children
      // as TextView; each pair is found separately by its own ID.
      LinearLayout dainmsg = ViewBindings.findChildViewById(rootView, id);
      if (dainmsg == null) {
        break missingId;
      }

      id = R.id.dainmsgtv;
      TextView dainmsgtv = ViewBindings.findChildViewById(rootView, id);
      if (dainmsgtv == null) {
        break missingId;
      }

      id = R.id.formalw;
      // Only android.widget.Switch or a subclass passes this cast.
      Switch formalw = ViewBindings.findChildViewById(rootView, id);
      if (formalw == null) {
        break missingId;
      }

      id = R.id.imgResSt;
      TextView imgResSt = ViewBindings.findChildViewById(rootView, id);
      if (imgResSt == null) {
        break missingId;
      }

      id = R.id.imgSizeSt;
      TextView imgSizeSt = ViewBindings.findChildViewById(rootView, id);
      if (imgSizeSt == null) {
        break missingId;
      }

      id = R.id.keyly;
      LinearLayout keyly = ViewBindings.findChildViewById(rootView, id);
      if (keyly == null) {
        break missingId;
      }

      id = R.id.keytv;
      TextView keytv = ViewBindings.findChildViewById(rootView, id);
      if (keytv == null) {
        break missingId;
      }

      id = R.id.madinmsg;
      LinearLayout madinmsg = ViewBindings.findChildViewById(rootView, id);
      if (madinmsg == null) {
        break missingId;
      }

      id = R.id.madinmsgtv;
      TextView madinmsgtv = ViewBindings.findChildViewById(rootView, id);
      if (madinmsgtv == null) {
        break missingId;
      }

      id = R.id.minusIR;
      ImageView minusIR = ViewBindings.findChildViewById(rootView, id);
      if (minusIR == null) {
        break missingId;
      }

      id = R.id.minusIS;
      ImageView minusIS = ViewBindings.findChildViewById(rootView, id);
      if (minusIS == null) {
        break missingId;
      }

      id = R.id.msg;
      // Found in this layout as a LinearLayout, though the same ID names a TextView in msg_teckit.
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msgend;
      LinearLayout msgend = ViewBindings.findChildViewById(rootView, id);
      if (msgend == null) {
        break missingId;
      }

      id = R.id.msgendtv;
      TextView msgendtv = ViewBindings.findChildViewById(rootView, id);
      if (msgendtv == null) {
        break missingId;
      }

      id = R.id.msgtv;
      TextView msgtv = ViewBindings.findChildViewById(rootView, id);
      if (msgtv == null) {
        break missingId;
      }

      id = R.id.showDateInMsg;
      Switch showDateInMsg = ViewBindings.findChildViewById(rootView, id);
      if (showDateInMsg == null) {
        break missingId;
      }

      id = R.id.showDocIdInMsg;
      Switch showDocIdInMsg = ViewBindings.findChildViewById(rootView, id);
      if (showDocIdInMsg == null) {
        break missingId;
      }

      id = R.id.showNameInMsg;
      Switch showNameInMsg = ViewBindings.findChildViewById(rootView, id);
      if (showNameInMsg == null) {
        break missingId;
      }

      id = R.id.toNum;
      RadioButton toNum = ViewBindings.findChildViewById(rootView, id);
      if (toNum == null) {
        break missingId;
      }

      id = R.id.toOther;
      RadioButton toOther = ViewBindings.findChildViewById(rootView, id);
      if (toOther == null) {
        break missingId;
      }

      id = R.id.whb;
      RadioButton whb = ViewBindings.findChildViewById(rootView, id);
      if (whb == null) {
        break missingId;
      }

      id = R.id.whg;
      RadioButton whg = ViewBindings.findChildViewById(rootView, id);
      if (whg == null) {
        break missingId;
      }

      id = R.id.who;
      // The field and variable named who are bound like any other RadioButton; the name has no
      // special handling here.
      RadioButton who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      id = R.id.wpnLay;
      LinearLayout wpnLay = ViewBindings.findChildViewById(rootView, id);
      if (wpnLay == null) {
        break missingId;
      }

      id = R.id.wpnTV;
      // Last lookup: if it fails, all thirty-three lookups before it have already succeeded, and
      // the message names wpnTV.
      TextView wpnTV = ViewBindings.findChildViewById(rootView, id);
      if (wpnTV == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; the cast requires rootView to be a
      // RelativeLayout, and the argument order must match the constructor's.
      return new MsgSettingBinding((RelativeLayout) rootView, addIR, addIS, asDoc, asMsg, asbound,
          asimg, asnoti, aspdf, chosWH, dainmsg, dainmsgtv, formalw, imgResSt, imgSizeSt, keyly,
          keytv, madinmsg, madinmsgtv, minusIR, minusIS, msg, msgend, msgendtv, msgtv, showDateInMsg,
          showDocIdInMsg, showNameInMsg, toNum, toOther, whb, whg, who, wpnLay, wpnTV);
    }
    // Reached only through a break; getResourceName turns the int in id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
