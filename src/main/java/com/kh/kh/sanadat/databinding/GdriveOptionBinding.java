/*
 * Binds the gdrive_option layout to typed fields: a root LinearLayout, a nested LinearLayout and
 * five text views. inflate builds the tree and hands it to bind. bind resolves all six children by
 * id in a fixed order and returns a binding only if every one is found; otherwise it throws,
 * naming the first missing id.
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

public final class GdriveOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested container bound in its own right, separate from the root that getRoot() returns.
   */
  @NonNull
  public final LinearLayout accInfo;

  @NonNull
  public final TextView accName;

  @NonNull
  public final TextView changeAcc;

  @NonNull
  public final TextView choseAcc;

  @NonNull
  public final TextView delAcc;

  @NonNull
  public final TextView scheduleBackup;

  private GdriveOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accInfo,
      @NonNull TextView accName, @NonNull TextView changeAcc, @NonNull TextView choseAcc,
      @NonNull TextView delAcc, @NonNull TextView scheduleBackup) {
    this.rootView = rootView;
    this.accInfo = accInfo;
    this.accName = accName;
    this.changeAcc = changeAcc;
    this.choseAcc = choseAcc;
    this.delAcc = delAcc;
    this.scheduleBackup = scheduleBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdriveOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdriveOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the optional addView below does the attaching. That call
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gdrive_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdriveOptionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // The order matters only for error reporting: a tree missing both accName and delAcc fails
      // on accName.
      id = R.id.accInfo;
      LinearLayout accInfo = ViewBindings.findChildViewById(rootView, id);
      if (accInfo == null) {
        break missingId;
      }

      id = R.id.accName;
      TextView accName = ViewBindings.findChildViewById(rootView, id);
      if (accName == null) {
        break missingId;
      }

      id = R.id.changeAcc;
      TextView changeAcc = ViewBindings.findChildViewById(rootView, id);
      if (changeAcc == null) {
        break missingId;
      }

      id = R.id.choseAcc;
      TextView choseAcc = ViewBindings.findChildViewById(rootView, id);
      if (choseAcc == null) {
        break missingId;
      }

      id = R.id.delAcc;
      TextView delAcc = ViewBindings.findChildViewById(rootView, id);
      if (delAcc == null) {
        break missingId;
      }

      id = R.id.scheduleBackup;
      TextView scheduleBackup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBackup == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children are found.
      return new GdriveOptionBinding((LinearLayout) rootView, accInfo, accName, changeAcc, choseAcc,
          delAcc, scheduleBackup);
    }
    // Converts the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
