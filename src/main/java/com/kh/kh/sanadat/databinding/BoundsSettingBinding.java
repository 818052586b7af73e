/*
 * Gives typed, non-null access to the views with ids in the bounds_setting layout, so they are
 * looked up once rather than on every use. Either inflate overload creates the layout and hands
 * its root to bind. bind can also be called directly on a view inflated elsewhere. bind checks
 * each id in a fixed order and passes the found views to the private constructor. If any view is
 * missing, it throws instead, naming the first missing id. After construction, instances never
 * look views up again, and getRoot returns the top-level view that owns all the fields.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

/**
 * Every field is final and assigned once in the constructor, so an instance is a fixed snapshot of
 * the views found at bind time. If views are later removed from or added to the hierarchy, these
 * fields keep pointing at the originally found objects. Binding the same root twice gives two
 * instances that share the same view objects.
 */
public final class BoundsSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to RelativeLayout, so the
   * layout's top-level element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is never null once an instance exists, because bind throws
   * before calling the constructor if any lookup returns null. Callers therefore need no null
   * checks.
   */
  @NonNull
  public final ImageView addfs;

  @NonNull
  public final ImageView addnc;

  @NonNull
  public final LinearLayout boundLyf1;

  @NonNull
  public final LinearLayout boundLyf2;

  @NonNull
  public final LinearLayout boundLyf3;

  @NonNull
  public final LinearLayout boundLyf4;

  @NonNull
  public final LinearLayout boundNote;

  @NonNull
  public final TextView boundNoteTv;

  @NonNull
  public final LinearLayout dainLy;

  @NonNull
  public final LinearLayout dainp1Ly;

  @NonNull
  public final TextView dainp1tv;

  @NonNull
  public final LinearLayout dainp2Ly;

  @NonNull
  public final TextView dainp2tv;

  @NonNull
  public final TextView daintv;

  @NonNull
  public final LinearLayout dbldainLy;

  @NonNull
  public final TextView dbldaintv;

  @NonNull
  public final LinearLayout dblmadinLy;

  @NonNull
  public final TextView dblmadintv;

  @NonNull
  public final LinearLayout exNote;

  @NonNull
  public final TextView exNoteTv;

  /**
   * The declared type is android.widget.Switch. The assignment in bind casts whatever view carries
   * this id to Switch. A widget of an unrelated class with the same id fails with
   * ClassCastException during bind, not with the missing-view exception.
   */
  @NonNull
  public final Switch exsw;

  @NonNull
  public final TextView f1tv;

  @NonNull
  public final TextView f2tv;

  @NonNull
  public final TextView f3tv;

  @NonNull
  public final TextView f4tv;

  @NonNull
  public final LinearLayout fontSize;

  @NonNull
  public final TextView fst;

  @NonNull
  public final LinearLayout madinLy;

  @NonNull
  public final LinearLayout madinp1Ly;

  @NonNull
  public final TextView madinp1tv;

  @NonNull
  public final LinearLayout madinp2Ly;

  @NonNull
  public final TextView madinp2tv;

  @NonNull
  public final TextView madintv;

  @NonNull
  public final ImageView minusfs;

  @NonNull
  public final ImageView minusnc;

  @NonNull
  public final LinearLayout nameChar;

  @NonNull
  public final TextView nct;

  @NonNull
  public final LinearLayout notiNote;

  @NonNull
  public final TextView notiNoteTv;

  @NonNull
  public final LinearLayout repNote;

  @NonNull
  public final TextView repNoteTv;

  @NonNull
  public final TextView repf1tv;

  @NonNull
  public final TextView repf2tv;

  @NonNull
  public final TextView repf3tv;

  @NonNull
  public final TextView repf4tv;

  @NonNull
  public final LinearLayout reportLy;

  @NonNull
  public final LinearLayout reportLyf2;

  @NonNull
  public final LinearLayout reportLyf3;

  @NonNull
  public final LinearLayout reportLyf4;

  @NonNull
  public final Switch show2p;

  @NonNull
  public final Switch showAccName;

  @NonNull
  public final LinearLayout showBalInNewBound;

  @NonNull
  public final Switch showBalInNewBoundsw;

  @NonNull
  public final Switch showCounter;

  @NonNull
  public final Switch showadded;

  @NonNull
  public final Switch showadded2;

  @NonNull
  public final LinearLayout showbal;

  @NonNull
  public final Switch showboundsw;

  @NonNull
  public final Switch showoldbalsw;

  @NonNull
  public final Switch showreportsw;

  @NonNull
  public final LinearLayout sumNote;

  @NonNull
  public final TextView sumNoteTv;

  @NonNull
  public final Switch usebtns;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and many share a
   * type. For example, swapping f1tv and f2tv in the call at the end of bind would still compile
   * but would wire each field to the other view. The argument order must therefore match this
   * parameter list exactly.
   */
  private BoundsSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addfs,
      @NonNull ImageView addnc, @NonNull LinearLayout boundLyf1, @NonNull LinearLayout boundLyf2,
      @NonNull LinearLayout boundLyf3, @NonNull LinearLayout boundLyf4,
      @NonNull LinearLayout boundNote, @NonNull TextView boundNoteTv, @NonNull LinearLayout dainLy,
      @NonNull LinearLayout dainp1Ly, @NonNull TextView dainp1tv, @NonNull LinearLayout dainp2Ly,
      @NonNull TextView dainp2tv, @NonNull TextView daintv, @NonNull LinearLayout dbldainLy,
      @NonNull TextView dbldaintv, @NonNull LinearLayout dblmadinLy, @NonNull TextView dblmadintv,
      @NonNull LinearLayout exNote, @NonNull TextView exNoteTv, @NonNull Switch exsw,
      @NonNull TextView f1tv, @NonNull TextView f2tv, @NonNull TextView f3tv, @NonNull TextView f4tv,
      @NonNull LinearLayout fontSize, @NonNull TextView fst, @NonNull LinearLayout madinLy,
      @NonNull LinearLayout madinp1Ly, @NonNull TextView madinp1tv,
      @NonNull LinearLayout madinp2Ly, @NonNull TextView madinp2tv, @NonNull TextView madintv,
      @NonNull ImageView minusfs, @NonNull ImageView minusnc, @NonNull LinearLayout nameChar,
      @NonNull TextView nct, @NonNull LinearLayout notiNote, @NonNull TextView notiNoteTv,
      @NonNull LinearLayout repNote, @NonNull TextView repNoteTv, @NonNull TextView repf1tv,
      @NonNull TextView repf2tv, @NonNull TextView repf3tv, @NonNull TextView repf4tv,
      @NonNull LinearLayout reportLy, @NonNull LinearLayout reportLyf2,
      @NonNull LinearLayout reportLyf3, @NonNull LinearLayout reportLyf4, @NonNull Switch show2p,
      @NonNull Switch showAccName, @NonNull LinearLayout showBalInNewBound,
      @NonNull Switch showBalInNewBoundsw, @NonNull Switch showCounter, @NonNull Switch showadded,
      @NonNull Switch showadded2, @NonNull LinearLayout showbal, @NonNull Switch showboundsw,
      @NonNull Switch showoldbalsw, @NonNull Switch showreportsw, @NonNull LinearLayout sumNote,
      @NonNull TextView sumNoteTv, @NonNull Switch usebtns) {
    // No checks are made here. The non-null guarantee comes entirely from bind, which is the only
    // caller.
    this.rootView = rootView;
    this.addfs = addfs;
    this.addnc = addnc;
    this.boundLyf1 = boundLyf1;
    this.boundLyf2 = boundLyf2;
    this.boundLyf3 = boundLyf3;
    this.boundLyf4 = boundLyf4;
    this.boundNote = boundNote;
    this.boundNoteTv = boundNoteTv;
    this.dainLy = dainLy;
    this.dainp1Ly = dainp1Ly;
    this.dainp1tv = dainp1tv;
    this.dainp2Ly = dainp2Ly;
    this.dainp2tv = dainp2tv;
    this.daintv = daintv;
    this.dbldainLy = dbldainLy;
    this.dbldaintv = dbldaintv;
    this.dblmadinLy = dblmadinLy;
    this.dblmadintv = dblmadintv;
    this.exNote = exNote;
    this.exNoteTv = exNoteTv;
    this.exsw = exsw;
    this.f1tv = f1tv;
    this.f2tv = f2tv;
    this.f3tv = f3tv;
    this.f4tv = f4tv;
    this.fontSize = fontSize;
    this.fst = fst;
    this.madinLy = madinLy;
    this.madinp1Ly = madinp1Ly;
    this.madinp1tv = madinp1tv;
    this.madinp2Ly = madinp2Ly;
    this.madinp2tv = madinp2tv;
    this.madintv = madintv;
    this.minusfs = minusfs;
    this.minusnc = minusnc;
    this.nameChar = nameChar;
    this.nct = nct;
    this.notiNote = notiNote;
    this.notiNoteTv = notiNoteTv;
    this.repNote = repNote;
    this.repNoteTv = repNoteTv;
    this.repf1tv = repf1tv;
    this.repf2tv = repf2tv;
    this.repf3tv = repf3tv;
    this.repf4tv = repf4tv;
    this.reportLy = reportLy;
    this.reportLyf2 = reportLyf2;
    this.reportLyf3 = reportLyf3;
    this.reportLyf4 = reportLyf4;
    this.show2p = show2p;
    this.showAccName = showAccName;
    this.showBalInNewBound = showBalInNewBound;
    this.showBalInNewBoundsw = showBalInNewBoundsw;
    this.showCounter = showCounter;
    this.showadded = showadded;
    this.showadded2 = showadded2;
    this.showbal = showbal;
    this.showboundsw = showboundsw;
    this.showoldbalsw = showoldbalsw;
    this.showreportsw = showreportsw;
    this.sumNote = sumNote;
    this.sumNoteTv = sumNoteTv;
    this.usebtns = usebtns;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get
   * layout-specific methods without casting. This is the view to put on screen or attach to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent from which to build LayoutParams for
   * the root. The root's layout attributes are then not turned into LayoutParams until some parent
   * adds it.
   */
  @NonNull
  public static BoundsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, otherwise the addView call throws
   * NullPointerException. With attachToParent false, parent may be null; if it is given, it only
   * supplies LayoutParams.
   */
  @NonNull
  public static BoundsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater.inflate
    // would return the parent instead of the layout's own root, and bind needs the root. Attaching
    // is done by hand in the next step instead.
    View root = inflater.inflate(R.layout.bounds_setting, parent, false);
    // Adding after inflation gives the same end state as attaching during inflate, while root
    // still refers to the layout's top-level view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's lookup rules and its failure mode.
    return bind(root);
  }

  /**
   * rootView must be the top-level view of bounds_setting, or at least a RelativeLayout holding
   * all the required ids. ViewBindings.findChildViewById searches the root's children and their
   * descendants, so an id found only on the root itself does not count.
   */
  @NonNull
  public static BoundsSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    // The block can be left only by a break, which goes to the resource-name lookup below, or by
    // the return at its end. So the exception is reached only when some lookup returned null. For
    // example, if addfs is found and addnc is not, id holds R.id.addnc at the break, and the
    // message names addnc.
    missingId: {
      // id is assigned before each lookup, never after, so at any break it names the view that was
      // just looked for and not the one before it.
      id = R.id.addfs;
      // findChildViewById is generic in its return type. The cast to ImageView happens at this
      // assignment, so a view of the wrong class throws ClassCastException here.
      ImageView addfs = ViewBindings.findChildViewById(rootView, id);
      if (addfs == null) {
        break missingId;
      }

      id = R.id.addnc;
      ImageView addnc = ViewBindings.findChildViewById(rootView, id);
      if (addnc == null) {
        break missingId;
      }

      id = R.id.boundLyf1;
      LinearLayout boundLyf1 = ViewBindings.findChildViewById(rootView, id);
      if (boundLyf1 == null) {
        break missingId;
      }

      id = R.id.boundLyf2;
      LinearLayout boundLyf2 = ViewBindings.findChildViewById(rootView, id);
      if (boundLyf2 == null) {
        break missingId;
      }

      id = R.id.boundLyf3;
      LinearLayout boundLyf3 = ViewBindings.findChildViewById(rootView, id);
      if (boundLyf3 == null) {
        break missingId;
      }

      id = R.id.boundLyf4;
      LinearLayout boundLyf4 = ViewBindings.findChildViewById(rootView, id);
      if (boundLyf4 == null) {
        break missingId;
      }

      id = R.id.boundNote;
      LinearLayout boundNote = ViewBindings.findChildViewById(rootView, id);
      if (boundNote == null) {
        break missingId;
      }

      id = R.id.boundNoteTv;
      TextView boundNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (boundNoteTv == null) {
        break missingId;
      }

      id = R.id.dainLy;
      LinearLayout dainLy = ViewBindings.findChildViewById(rootView, id);
      if (dainLy == null) {
        break missingId;
      }

      id = R.id.dainp1Ly;
      LinearLayout dainp1Ly = ViewBindings.findChildViewById(rootView, id);
      if (dainp1Ly == null) {
        break missingId;
      }

      id = R.id.dainp1tv;
      TextView dainp1tv = ViewBindings.findChildViewById(rootView, id);
      if (dainp1tv == null) {
        break missingId;
      }

      id = R.id.dainp2Ly;
      LinearLayout dainp2Ly = ViewBindings.findChildViewById(rootView, id);
      if (dainp2Ly == null) {
        break missingId;
      }

      id = R.id.dainp2tv;
      TextView dainp2tv = ViewBindings.findChildViewById(rootView, id);
      if (dainp2tv == null) {
        break missingId;
      }

      id = R.id.daintv;
      TextView daintv = ViewBindings.findChildViewById(rootView, id);
      if (daintv == null) {
        break missingId;
      }

      id = R.id.dbldainLy;
      LinearLayout dbldainLy = ViewBindings.findChildViewById(rootView, id);
      if (dbldainLy == null) {
        break missingId;
      }

      id = R.id.dbldaintv;
      TextView dbldaintv = ViewBindings.findChildViewById(rootView, id);
      if (dbldaintv == null) {
        break missingId;
      }

      id = R.id.dblmadinLy;
      LinearLayout dblmadinLy = ViewBindings.findChildViewById(rootView, id);
      if (dblmadinLy == null) {
        break missingId;
      }

      id = R.id.dblmadintv;
      TextView dblmadintv = ViewBindings.findChildViewById(rootView, id);
      if (dblmadintv == null) {
        break missingId;
      }

      id = R.id.exNote;
      LinearLayout exNote = ViewBindings.findChildViewById(rootView, id);
      if (exNote == null) {
        break missingId;
      }

      id = R.id.exNoteTv;
      TextView exNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (exNoteTv == null) {
        break missingId;
      }

      // The first Switch lookup. Like all the rest, a missing view breaks out at once, and no
      // later lookups run. Only one missing id is ever reported even if several are absent.
      id = R.id.exsw;
      Switch exsw = ViewBindings.findChildViewById(rootView, id);
      if (exsw == null) {
        break missingId;
      }

      // The TextView lookups only check that the view exists and has the right class. Its text is
      // left untouched, as is every other view property.
      id = R.id.f1tv;
      TextView f1tv = ViewBindings.findChildViewById(rootView, id);
      if (f1tv == null) {
        break missingId;
      }

      id = R.id.f2tv;
      TextView f2tv = ViewBindings.findChildViewById(rootView, id);
      if (f2tv == null) {
        break missingId;
      }

      id = R.id.f3tv;
      TextView f3tv = ViewBindings.findChildViewById(rootView, id);
      if (f3tv == null) {
        break missingId;
      }

      id = R.id.f4tv;
      TextView f4tv = ViewBindings.findChildViewById(rootView, id);
      if (f4tv == null) {
        break missingId;
      }

      id = R.id.fontSize;
      LinearLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.fst;
      TextView fst = ViewBindings.findChildViewById(rootView, id);
      if (fst == null) {
        break missingId;
      }

      id = R.id.madinLy;
      LinearLayout madinLy = ViewBindings.findChildViewById(rootView, id);
      if (madinLy == null) {
        break missingId;
      }

      id = R.id.madinp1Ly;
      LinearLayout madinp1Ly = ViewBindings.findChildViewById(rootView, id);
      if (madinp1Ly == null) {
        break missingId;
      }

      id = R.id.madinp1tv;
      TextView madinp1tv = ViewBindings.findChildViewById(rootView, id);
      if (madinp1tv == null) {
        break missingId;
      }

      id = R.id.madinp2Ly;
      LinearLayout madinp2Ly = ViewBindings.findChildViewById(rootView, id);
      if (madinp2Ly == null) {
        break missingId;
      }

      id = R.id.madinp2tv;
      TextView madinp2tv = ViewBindings.findChildViewById(rootView, id);
      if (madinp2tv == null) {
        break missingId;
      }

      id = R.id.madintv;
      TextView madintv = ViewBindings.findChildViewById(rootView, id);
      if (madintv == null) {
        break missingId;
      }

      id = R.id.minusfs;
      ImageView minusfs = ViewBindings.findChildViewById(rootView, id);
      if (minusfs == null) {
        break missingId;
      }

      id = R.id.minusnc;
      ImageView minusnc = ViewBindings.findChildViewById(rootView, id);
      if (minusnc == null) {
        break missingId;
      }

      id = R.id.nameChar;
      LinearLayout nameChar = ViewBindings.findChildViewById(rootView, id);
      if (nameChar == null) {
        break missingId;
      }

      id = R.id.nct;
      TextView nct = ViewBindings.findChildViewById(rootView, id);
      if (nct == null) {
        break missingId;
      }

      id = R.id.notiNote;
      LinearLayout notiNote = ViewBindings.findChildViewById(rootView, id);
      if (notiNote == null) {
        break missingId;
      }

      id = R.id.notiNoteTv;
      TextView notiNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (notiNoteTv == null) {
        break missingId;
      }

      id = R.id.repNote;
      LinearLayout repNote = ViewBindings.findChildViewById(rootView, id);
      if (repNote == null) {
        break missingId;
      }

      id = R.id.repNoteTv;
      TextView repNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (repNoteTv == null) {
        break missingId;
      }

      id = R.id.repf1tv;
      TextView repf1tv = ViewBindings.findChildViewById(rootView, id);
      if (repf1tv == null) {
        break missingId;
      }

      id = R.id.repf2tv;
      TextView repf2tv = ViewBindings.findChildViewById(rootView, id);
      if (repf2tv == null) {
        break missingId;
      }

      id = R.id.repf3tv;
      TextView repf3tv = ViewBindings.findChildViewById(rootView, id);
      if (repf3tv == null) {
        break missingId;
      }

      id = R.id.repf4tv;
      TextView repf4tv = ViewBindings.findChildViewById(rootView, id);
      if (repf4tv == null) {
        break missingId;
      }

      id = R.id.reportLy;
      LinearLayout reportLy = ViewBindings.findChildViewById(rootView, id);
      if (reportLy == null) {
        break missingId;
      }

      id = R.id.reportLyf2;
      LinearLayout reportLyf2 = ViewBindings.findChildViewById(rootView, id);
      if (reportLyf2 == null) {
        break missingId;
      }

      id = R.id.reportLyf3;
      LinearLayout reportLyf3 = ViewBindings.findChildViewById(rootView, id);
      if (reportLyf3 == null) {
        break missingId;
      }

      id = R.id.reportLyf4;
      LinearLayout reportLyf4 = ViewBindings.findChildViewById(rootView, id);
      if (reportLyf4 == null) {
        break missingId;
      }

      id = R.id.show2p;
      Switch show2p = ViewBindings.findChildViewById(rootView, id);
      if (show2p == null) {
        break missingId;
      }

      id = R.id.showAccName;
      Switch showAccName = ViewBindings.findChildViewById(rootView, id);
      if (showAccName == null) {
        break missingId;
      }

      id = R.id.showBalInNewBound;
      LinearLayout showBalInNewBound = ViewBindings.findChildViewById(rootView, id);
      if (showBalInNewBound == null) {
        break missingId;
      }

      id = R.id.showBalInNewBoundsw;
      Switch showBalInNewBoundsw = ViewBindings.findChildViewById(rootView, id);
      if (showBalInNewBoundsw == null) {
        break missingId;
      }

      id = R.id.showCounter;
      Switch showCounter = ViewBindings.findChildViewById(rootView, id);
      if (showCounter == null) {
        break missingId;
      }

      id = R.id.showadded;
      Switch showadded = ViewBindings.findChildViewById(rootView, id);
      if (showadded == null) {
        break missingId;
      }

      id = R.id.showadded2;
      Switch showadded2 = ViewBindings.findChildViewById(rootView, id);
      if (showadded2 == null) {
        break missingId;
      }

      id = R.id.showbal;
      LinearLayout showbal = ViewBindings.findChildViewById(rootView, id);
      if (showbal == null) {
        break missingId;
      }

      id = R.id.showboundsw;
      Switch showboundsw = ViewBindings.findChildViewById(rootView, id);
      if (showboundsw == null) {
        break missingId;
      }

      id = R.id.showoldbalsw;
      Switch showoldbalsw = ViewBindings.findChildViewById(rootView, id);
      if (showoldbalsw == null) {
        break missingId;
      }

      id = R.id.showreportsw;
      Switch showreportsw = ViewBindings.findChildViewById(rootView, id);
      if (showreportsw == null) {
        break missingId;
      }

      id = R.id.sumNote;
      LinearLayout sumNote = ViewBindings.findChildViewById(rootView, id);
      if (sumNote == null) {
        break missingId;
      }

      id = R.id.sumNoteTv;
      TextView sumNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (sumNoteTv == null) {
        break missingId;
      }

      // The last lookup. Passing this check means every required view was found.
      id = R.id.usebtns;
      Switch usebtns = ViewBindings.findChildViewById(rootView, id);
      if (usebtns == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast of the root happens only
      // here, after all child lookups. A root of another class therefore fails with
      // ClassCastException instead of the missing-view message. The argument list must stay in the
      // constructor's parameter order.
      return new BoundsSettingBinding((RelativeLayout) rootView, addfs, addnc, boundLyf1, boundLyf2,
          boundLyf3, boundLyf4, boundNote, boundNoteTv, dainLy, dainp1Ly, dainp1tv, dainp2Ly,
          dainp2tv, daintv, dbldainLy, dbldaintv, dblmadinLy, dblmadintv, exNote, exNoteTv, exsw,
          f1tv, f2tv, f3tv, f4tv, fontSize, fst, madinLy, madinp1Ly, madinp1tv, madinp2Ly, madinp2tv,
          madintv, minusfs, minusnc, nameChar, nct, notiNote, notiNoteTv, repNote, repNoteTv,
          repf1tv, repf2tv, repf3tv, repf4tv, reportLy, reportLyf2, reportLyf3, reportLyf4, show2p,
          showAccName, showBalInNewBound, showBalInNewBoundsw, showCounter, showadded, showadded2,
          showbal, showboundsw, showoldbalsw, showreportsw, sumNote, sumNoteTv, usebtns);
    }
    // The local variable missingId and the block label missingId share a spelling without
    // clashing, because Java keeps labels and variables in separate namespaces. getResourceName
    // turns the numeric id into a readable package:type/entry string. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, such as one ending in
    // id/usebtns when only the last lookup failed. The unchecked exception means callers of
    // inflate or bind get no checked-exception signal of this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
