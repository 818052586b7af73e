/*
 * Gives typed access to the views of the login layout, so callers need no lookups of their own.
 * Either inflate method builds the view tree from the layout resource and passes its root to bind.
 * bind finds each required child by id and builds the holder, or throws naming the first id it
 * could not find. The fields never change after construction, and getRoot returns the root view to
 * put on screen.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText oldPass;

  @NonNull
  public final EditText pass;

  @NonNull
  public final ImageView print;

  @NonNull
  public final TextView restv;

  @NonNull
  public final EditText rpass;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView t;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull ImageView image, @NonNull EditText oldPass, @NonNull EditText pass,
      @NonNull ImageView print, @NonNull TextView restv, @NonNull EditText rpass,
      @NonNull Button save, @NonNull TextView t) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
    this.oldPass = oldPass;
    this.pass = pass;
    this.print = print;
    this.restv = restv;
    this.rpass = rpass;
    this.save = save;
    this.t = t;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params, with attaching turned off,
    // so the inflater returns the layout's own root and not the parent, and that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so if both save and t are absent the exception names
      // save, which comes first.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.oldPass;
      EditText oldPass = ViewBindings.findChildViewById(rootView, id);
      if (oldPass == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.print;
      ImageView print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.restv;
      TextView restv = ViewBindings.findChildViewById(rootView, id);
      if (restv == null) {
        break missingId;
      }

      id = R.id.rpass;
      EditText rpass = ViewBindings.findChildViewById(rootView, id);
      if (rpass == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, cancel, image, oldPass, pass, print,
          restv, rpass, save, t);
    }
    // getResourceName returns the full name, for example com.kh.kh.sanadat:id/save, so the message
    // shows exactly which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
