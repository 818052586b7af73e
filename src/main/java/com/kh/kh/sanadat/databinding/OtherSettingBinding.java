/*
 * Binds R.layout.other_setting, whose root is a RelativeLayout, and exposes 43 required views
 * beneath it as public final fields: 19 Switches, 17 LinearLayouts, 4 TextViews, one RadioGroup
 * and two RadioButtons. Both inflate overloads build the view tree and pass it to bind, and bind
 * is the only caller of the private constructor. bind looks the views up one by one in a fixed
 * order. It either returns a fully filled binding or throws for the first id it cannot find. There
 * are no static fields, so each inflate or bind call yields an independent object.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class OtherSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCur;

  @NonNull
  public final LinearLayout bacName;

  /**
   * Found by its own id, apart from the bacName LinearLayout. The code never reaches one through
   * the other; each only has to be somewhere under the root.
   */
  @NonNull
  public final TextView bacNameTv;

  @NonNull
  public final Switch back2;

  @NonNull
  public final LinearLayout back2Ly;

  @NonNull
  public final Switch backonback;

  @NonNull
  public final LinearLayout changePass;

  @NonNull
  public final Switch closeBackup;

  @NonNull
  public final LinearLayout curlay;

  /**
   * R.id.curs is also used by PaymentDialogBinding, where it is typed as a LinearLayout. Each bind
   * searches only its own root's tree, so the shared id does not clash, but the two fields are
   * unrelated views.
   */
  @NonNull
  public final RadioGroup curs;

  @NonNull
  public final Switch cursw;

  @NonNull
  public final Switch directGD;

  @NonNull
  public final LinearLayout directGDLy;

  @NonNull
  public final Switch fixDatesw;

  /**
   * gd and tel are bound by id like any other view, and nothing in this class ties them to the
   * curs group.
   */
  @NonNull
  public final RadioButton gd;

  @NonNull
  public final LinearLayout isSecure;

  @NonNull
  public final LinearLayout localn;

  @NonNull
  public final TextView localnTv;

  @NonNull
  public final LinearLayout locals;

  @NonNull
  public final TextView localsTv;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final Switch loginsw;

  @NonNull
  public final Switch monysw;

  @NonNull
  public final Switch moveasboxsw;

  @NonNull
  public final Switch ndate;

  @NonNull
  public final LinearLayout ndateLy;

  @NonNull
  public final LinearLayout nometer;

  @NonNull
  public final Switch nometersw;

  @NonNull
  public final LinearLayout nomoney;

  @NonNull
  public final Switch playBeep;

  @NonNull
  public final LinearLayout playBeepLy;

  @NonNull
  public final Switch security;

  @NonNull
  public final Switch showBackArrow;

  @NonNull
  public final Switch showPeriod;

  @NonNull
  public final LinearLayout showboxly;

  @NonNull
  public final Switch showboxsw;

  @NonNull
  public final LinearLayout showcur;

  @NonNull
  public final LinearLayout showfinger;

  @NonNull
  public final Switch showfingersw;

  @NonNull
  public final RadioButton tel;

  @NonNull
  public final Switch totalBalsw;

  @NonNull
  public final Switch usecach;

  @NonNull
  public final LinearLayout usecachly;

  /**
   * Private, with parameters in the same order in which bind finds the views. Many neighbours
   * share a type (back2 and backonback are both Switches), so two swapped arguments would still
   * compile yet wire the wrong views. When an id is added or removed, the field, this parameter
   * list, the assignments and the call in bind must all change together.
   */
  private OtherSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCur,
      @NonNull LinearLayout bacName, @NonNull TextView bacNameTv, @NonNull Switch back2,
      @NonNull LinearLayout back2Ly, @NonNull Switch backonback, @NonNull LinearLayout changePass,
      @NonNull Switch closeBackup, @NonNull LinearLayout curlay, @NonNull RadioGroup curs,
      @NonNull Switch cursw, @NonNull Switch directGD, @NonNull LinearLayout directGDLy,
      @NonNull Switch fixDatesw, @NonNull RadioButton gd, @NonNull LinearLayout isSecure,
      @NonNull LinearLayout localn, @NonNull TextView localnTv, @NonNull LinearLayout locals,
      @NonNull TextView localsTv, @NonNull LinearLayout login, @NonNull Switch loginsw,
      @NonNull Switch monysw, @NonNull Switch moveasboxsw, @NonNull Switch ndate,
      @NonNull LinearLayout ndateLy, @NonNull LinearLayout nometer, @NonNull Switch nometersw,
      @NonNull LinearLayout nomoney, @NonNull Switch playBeep, @NonNull LinearLayout playBeepLy,
      @NonNull Switch security, @NonNull Switch showBackArrow, @NonNull Switch showPeriod,
      @NonNull LinearLayout showboxly, @NonNull Switch showboxsw, @NonNull LinearLayout showcur,
      @NonNull LinearLayout showfinger, @NonNull Switch showfingersw, @NonNull RadioButton tel,
      @NonNull Switch totalBalsw, @NonNull Switch usecach, @NonNull LinearLayout usecachly) {
    this.rootView = rootView;
    this.addCur = addCur;
    this.bacName = bacName;
    this.bacNameTv = bacNameTv;
    this.back2 = back2;
    this.back2Ly = back2Ly;
    this.backonback = backonback;
    this.changePass = changePass;
    this.closeBackup = closeBackup;
    this.curlay = curlay;
    this.curs = curs;
    this.cursw = cursw;
    this.directGD = directGD;
    this.directGDLy = directGDLy;
    this.fixDatesw = fixDatesw;
    this.gd = gd;
    this.isSecure = isSecure;
    this.localn = localn;
    this.localnTv = localnTv;
    this.locals = locals;
    this.localsTv = localsTv;
    this.login = login;
    this.loginsw = loginsw;
    this.monysw = monysw;
    this.moveasboxsw = moveasboxsw;
    this.ndate = ndate;
    this.ndateLy = ndateLy;
    this.nometer = nometer;
    this.nometersw = nometersw;
    this.nomoney = nomoney;
    this.playBeep = playBeep;
    this.playBeepLy = playBeepLy;
    this.security = security;
    this.showBackArrow = showBackArrow;
    this.showPeriod = showPeriod;
    this.showboxly = showboxly;
    this.showboxsw = showboxsw;
    this.showcur = showcur;
    this.showfinger = showfinger;
    this.showfingersw = showfingersw;
    this.tel = tel;
    this.totalBalsw = totalBalsw;
    this.usecach = usecach;
    this.usecachly = usecachly;
  }

  /**
   * The ViewBinding interface declares View here. This override narrows it to RelativeLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params from the XML are not resolved against any
   * container. Use the three-argument form when a parent exists.
   */
  @NonNull
  public static OtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, and the parent only supplies layout params. The
    // addView below does the attaching, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup and breaks out of this labeled block on null. So
    // when control reaches the code after the block, id names the view that was missing. Success
    // returns from inside the block and never reaches the throw.
    missingId: {
      // Lookups follow field order, with uppercase sorting before lowercase, so showBackArrow and
      // showPeriod are checked before showboxly. Only the first missing id is reported, and the
      // ids after it are not tried in that call.
      id = R.id.addCur;
      TextView addCur = ViewBindings.findChildViewById(rootView, id);
      if (addCur == null) {
        break missingId;
      }

      // Each step overwrites the same id variable, and nothing reads it until the block exits. So
      // after a break it always holds the id of the last lookup attempted.
      id = R.id.bacName;
      LinearLayout bacName = ViewBindings.findChildViewById(rootView, id);
      if (bacName == null) {
        break missingId;
      }

      id = R.id.bacNameTv;
      TextView bacNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bacNameTv == null) {
        break missingId;
      }

      id = R.id.back2;
      Switch back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.back2Ly;
      LinearLayout back2Ly = ViewBindings.findChildViewById(rootView, id);
      if (back2Ly == null) {
        break missingId;
      }

      id = R.id.backonback;
      Switch backonback = ViewBindings.findChildViewById(rootView, id);
      if (backonback == null) {
        break missingId;
      }

      id = R.id.changePass;
      LinearLayout changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.closeBackup;
      Switch closeBackup = ViewBindings.findChildViewById(rootView, id);
      if (closeBackup == null) {
        break missingId;
      }

      id = R.id.curlay;
      LinearLayout curlay = ViewBindings.findChildViewById(rootView, id);
      if (curlay == null) {
        break missingId;
      }

      // Typed as RadioGroup. If another widget type sat under this id, the generic result would
      // fail with ClassCastException at this assignment.
      id = R.id.curs;
      RadioGroup curs = ViewBindings.findChildViewById(rootView, id);
      if (curs == null) {
        break missingId;
      }

      id = R.id.cursw;
      Switch cursw = ViewBindings.findChildViewById(rootView, id);
      if (cursw == null) {
        break missingId;
      }

      id = R.id.directGD;
      Switch directGD = ViewBindings.findChildViewById(rootView, id);
      if (directGD == null) {
        break missingId;
      }

      id = R.id.directGDLy;
      LinearLayout directGDLy = ViewBindings.findChildViewById(rootView, id);
      if (directGDLy == null) {
        break missingId;
      }

      id = R.id.fixDatesw;
      Switch fixDatesw = ViewBindings.findChildViewById(rootView, id);
      if (fixDatesw == null) {
        break missingId;
      }

      id = R.id.gd;
      RadioButton gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.isSecure;
      LinearLayout isSecure = ViewBindings.findChildViewById(rootView, id);
      if (isSecure == null) {
        break missingId;
      }

      id = R.id.localn;
      LinearLayout localn = ViewBindings.findChildViewById(rootView, id);
      if (localn == null) {
        break missingId;
      }

      id = R.id.localnTv;
      TextView localnTv = ViewBindings.findChildViewById(rootView, id);
      if (localnTv == null) {
        break missingId;
      }

      id = R.id.locals;
      LinearLayout locals = ViewBindings.findChildViewById(rootView, id);
      if (locals == null) {
        break missingId;
      }

      id = R.id.localsTv;
      TextView localsTv = ViewBindings.findChildViewById(rootView, id);
      if (localsTv == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginsw;
      Switch loginsw = ViewBindings.findChildViewById(rootView, id);
      if (loginsw == null) {
        break missingId;
      }

      id = R.id.monysw;
      Switch monysw = ViewBindings.findChildViewById(rootView, id);
      if (monysw == null) {
        break missingId;
      }

      id = R.id.moveasboxsw;
      Switch moveasboxsw = ViewBindings.findChildViewById(rootView, id);
      if (moveasboxsw == null) {
        break missingId;
      }

      id = R.id.ndate;
      Switch ndate = ViewBindings.findChildViewById(rootView, id);
      if (ndate == null) {
        break missingId;
      }

      id = R.id.ndateLy;
      LinearLayout ndateLy = ViewBindings.findChildViewById(rootView, id);
      if (ndateLy == null) {
        break missingId;
      }

      id = R.id.nometer;
      LinearLayout nometer = ViewBindings.findChildViewById(rootView, id);
      if (nometer == null) {
        break missingId;
      }

      id = R.id.nometersw;
      Switch nometersw = ViewBindings.findChildViewById(rootView, id);
      if (nometersw == null) {
        break missingId;
      }

      id = R.id.nomoney;
      LinearLayout nomoney = ViewBindings.findChildViewById(rootView, id);
      if (nomoney == null) {
        break missingId;
      }

      id = R.id.playBeep;
      Switch playBeep = ViewBindings.findChildViewById(rootView, id);
      if (playBeep == null) {
        break missingId;
      }

      id = R.id.playBeepLy;
      LinearLayout playBeepLy = ViewBindings.findChildViewById(rootView, id);
      if (playBeepLy == null) {
        break missingId;
      }

      id = R.id.security;
      Switch security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.showBackArrow;
      Switch showBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (showBackArrow == null) {
        break missingId;
      }

      id = R.id.showPeriod;
      Switch showPeriod = ViewBindings.findChildViewById(rootView, id);
      if (showPeriod == null) {
        break missingId;
      }

      id = R.id.showboxly;
      LinearLayout showboxly = ViewBindings.findChildViewById(rootView, id);
      if (showboxly == null) {
        break missingId;
      }

      id = R.id.showboxsw;
      Switch showboxsw = ViewBindings.findChildViewById(rootView, id);
      if (showboxsw == null) {
        break missingId;
      }

      id = R.id.showcur;
      LinearLayout showcur = ViewBindings.findChildViewById(rootView, id);
      if (showcur == null) {
        break missingId;
      }

      id = R.id.showfinger;
      LinearLayout showfinger = ViewBindings.findChildViewById(rootView, id);
      if (showfinger == null) {
        break missingId;
      }

      id = R.id.showfingersw;
      Switch showfingersw = ViewBindings.findChildViewById(rootView, id);
      if (showfingersw == null) {
        break missingId;
      }

      id = R.id.tel;
      RadioButton tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.totalBalsw;
      Switch totalBalsw = ViewBindings.findChildViewById(rootView, id);
      if (totalBalsw == null) {
        break missingId;
      }

      id = R.id.usecach;
      Switch usecach = ViewBindings.findChildViewById(rootView, id);
      if (usecach == null) {
        break missingId;
      }

      id = R.id.usecachly;
      LinearLayout usecachly = ViewBindings.findChildViewById(rootView, id);
      if (usecachly == null) {
        break missingId;
      }

      // Runs only after all 43 lookups succeed. The cast assumes a RelativeLayout root and throws
      // ClassCastException otherwise, after the lookups rather than before them.
      return new OtherSettingBinding((RelativeLayout) rootView, addCur, bacName, bacNameTv, back2,
          back2Ly, backonback, changePass, closeBackup, curlay, curs, cursw, directGD, directGDLy,
          fixDatesw, gd, isSecure, localn, localnTv, locals, localsTv, login, loginsw, monysw,
          moveasboxsw, ndate, ndateLy, nometer, nometersw, nomoney, playBeep, playBeepLy, security,
          showBackArrow, showPeriod, showboxly, showboxsw, showcur, showfinger, showfingersw, tel,
          totalBalsw, usecach, usecachly);
    }
    // Reached only by a break. Example: if the layout lacks R.id.cursw, the lookups for addCur
    // through curs succeed and the cursw lookup returns null. id still holds R.id.cursw, and
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
