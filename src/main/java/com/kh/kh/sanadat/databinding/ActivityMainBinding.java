/*
 * Gives typed access to the main screen layout, whose root is a DrawerLayout holding a navigation
 * view, a grid, a floating action button and several LinearLayout and ImageView children. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind finds the
 * children by id in a fixed order and throws on the first one that is absent; otherwise it passes
 * them all to the private constructor. Fields are final and set only there, so an instance always
 * has every view present. getRoot returns the drawer at the top of the tree.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.kh.kh.sanadat.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the view tree; bind passes this same root as dl too, so the two fields always refer to
   * one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout addBill;

  @NonNull
  public final TextView backupnum;

  @NonNull
  public final LinearLayout boxMove;

  @NonNull
  public final LinearLayout btnbar;

  @NonNull
  public final LinearLayout dain;

  @NonNull
  public final LinearLayout daymove;

  /**
   * Not found by id: bind stores the root view itself here, so dl and getRoot() are always the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout dl;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final GridView homeGv;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout prod;

  @NonNull
  public final LinearLayout qs;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final FloatingActionButton rfab;

  @NonNull
  public final LinearLayout setings;

  @NonNull
  public final ImageView telgram;

  @NonNull
  public final LinearLayout transfer;

  @NonNull
  public final ImageView whatsapp;

  @NonNull
  public final ImageView youtube;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout addBill,
      @NonNull TextView backupnum, @NonNull LinearLayout boxMove, @NonNull LinearLayout btnbar,
      @NonNull LinearLayout dain, @NonNull LinearLayout daymove, @NonNull DrawerLayout dl,
      @NonNull ImageView facebook, @NonNull GridView homeGv, @NonNull LinearLayout load,
      @NonNull NavigationView navView, @NonNull LinearLayout prod, @NonNull LinearLayout qs,
      @NonNull LinearLayout report, @NonNull FloatingActionButton rfab,
      @NonNull LinearLayout setings, @NonNull ImageView telgram, @NonNull LinearLayout transfer,
      @NonNull ImageView whatsapp, @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.addBill = addBill;
    this.backupnum = backupnum;
    this.boxMove = boxMove;
    this.btnbar = btnbar;
    this.dain = dain;
    this.daymove = daymove;
    this.dl = dl;
    this.facebook = facebook;
    this.homeGv = homeGv;
    this.load = load;
    this.navView = navView;
    this.prod = prod;
    this.qs = qs;
    this.report = report;
    this.rfab = rfab;
    this.setings = setings;
    this.telgram = telgram;
    this.transfer = transfer;
    this.whatsapp = whatsapp;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given container layout params nor attached; the caller
    // places getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off here even when asked for, so the inflater returns the drawer root
    // and not the parent; bind needs that drawer, and attaching happens just below instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in declaration order; if addBill and youtube were both missing, the message
      // would name addBill, the first one checked.
      id = R.id.addBill;
      LinearLayout addBill = ViewBindings.findChildViewById(rootView, id);
      if (addBill == null) {
        break missingId;
      }

      id = R.id.backupnum;
      TextView backupnum = ViewBindings.findChildViewById(rootView, id);
      if (backupnum == null) {
        break missingId;
      }

      id = R.id.boxMove;
      LinearLayout boxMove = ViewBindings.findChildViewById(rootView, id);
      if (boxMove == null) {
        break missingId;
      }

      id = R.id.btnbar;
      LinearLayout btnbar = ViewBindings.findChildViewById(rootView, id);
      if (btnbar == null) {
        break missingId;
      }

      id = R.id.dain;
      LinearLayout dain = ViewBindings.findChildViewById(rootView, id);
      if (dain == null) {
        break missingId;
      }

      id = R.id.daymove;
      LinearLayout daymove = ViewBindings.findChildViewById(rootView, id);
      if (daymove == null) {
        break missingId;
      }

      // The drawer is the root itself, not one of its children, so it is taken by cast instead of
      // by lookup. A root of another type throws ClassCastException here, before facebook and the
      // later ids are checked.
      DrawerLayout dl = (DrawerLayout) rootView;

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.homeGv;
      GridView homeGv = ViewBindings.findChildViewById(rootView, id);
      if (homeGv == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.navView;
      // The found view is cast to the declared type, so a layout that puts a different widget
      // under this id fails with ClassCastException, not with the missing-view message.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.prod;
      LinearLayout prod = ViewBindings.findChildViewById(rootView, id);
      if (prod == null) {
        break missingId;
      }

      id = R.id.qs;
      LinearLayout qs = ViewBindings.findChildViewById(rootView, id);
      if (qs == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rfab;
      FloatingActionButton rfab = ViewBindings.findChildViewById(rootView, id);
      if (rfab == null) {
        break missingId;
      }

      id = R.id.setings;
      LinearLayout setings = ViewBindings.findChildViewById(rootView, id);
      if (setings == null) {
        break missingId;
      }

      id = R.id.telgram;
      ImageView telgram = ViewBindings.findChildViewById(rootView, id);
      if (telgram == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Reached only after all nineteen id lookups succeed; dl and the root argument are the same
      // cast view.
      return new ActivityMainBinding((DrawerLayout) rootView, addBill, backupnum, boxMove, btnbar,
          dain, daymove, dl, facebook, homeGv, load, navView, prod, qs, report, rfab, setings,
          telgram, transfer, whatsapp, youtube);
    }
    // The full resource name, for example com.kh.kh.sanadat:id/youtube, goes into the message so
    // the absent id can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
