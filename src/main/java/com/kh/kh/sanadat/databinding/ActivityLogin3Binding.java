/*
 * Binds the activity_login3 layout's widgets to typed final fields so callers reach them without
 * their own lookups. inflate builds the tree and hands its root to bind. bind searches the root's
 * descendants for each expected id in a fixed order and either returns a binding with every field
 * set or throws at the first id it cannot find. Unlike the other bindings, it has no nested
 * bindings and no field that refers to the root itself, so every field is a child found by id.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.kh.kh.sanadat.R;

public final class ActivityLogin3Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the incoming view to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch activewa;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView found;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView linked;

  @NonNull
  public final TextInputLayout phoneEtly;

  @NonNull
  public final Button save;

  @NonNull
  public final CheckBox showPass;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPass;

  @NonNull
  public final RadioButton whats4;

  @NonNull
  public final RadioButton whatsOther;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivityLogin3Binding(@NonNull LinearLayout rootView, @NonNull Switch activewa,
      @NonNull TextView contactUs, @NonNull TextView days, @NonNull TextView found,
      @NonNull ImageView image, @NonNull TextView linked, @NonNull TextInputLayout phoneEtly,
      @NonNull Button save, @NonNull CheckBox showPass, @NonNull EditText userName,
      @NonNull EditText userPass, @NonNull RadioButton whats4, @NonNull RadioButton whatsOther) {
    this.rootView = rootView;
    this.activewa = activewa;
    this.contactUs = contactUs;
    this.days = days;
    this.found = found;
    this.image = image;
    this.linked = linked;
    this.phoneEtly = phoneEtly;
    this.save = save;
    this.showPass = showPass;
    this.userName = userName;
    this.userPass = userPass;
    this.whats4 = whats4;
    this.whatsOther = whatsOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs. The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.activity_login3, parent, false);
    // Attaching is done by hand. A true attachToParent with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks ids, so a missing view throws after the view is
    // already in the parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * but not rootView itself. A view whose id sits only on the root therefore counts as missing.
   */
  @NonNull
  public static ActivityLogin3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends in a return, so the code after it runs only when a break has fired.
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds the id that came back
      // null.
      id = R.id.activewa;
      Switch activewa = ViewBindings.findChildViewById(rootView, id);
      if (activewa == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.found;
      TextView found = ViewBindings.findChildViewById(rootView, id);
      if (found == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linked;
      TextView linked = ViewBindings.findChildViewById(rootView, id);
      if (linked == null) {
        break missingId;
      }

      id = R.id.phoneEtly;
      TextInputLayout phoneEtly = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtly == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.showPass;
      CheckBox showPass = ViewBindings.findChildViewById(rootView, id);
      if (showPass == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPass;
      EditText userPass = ViewBindings.findChildViewById(rootView, id);
      if (userPass == null) {
        break missingId;
      }

      id = R.id.whats4;
      RadioButton whats4 = ViewBindings.findChildViewById(rootView, id);
      if (whats4 == null) {
        break missingId;
      }

      id = R.id.whatsOther;
      RadioButton whatsOther = ViewBindings.findChildViewById(rootView, id);
      if (whatsOther == null) {
        break missingId;
      }

      // The root is cast here. A non-LinearLayout root throws ClassCastException even when all
      // thirteen child views were found.
      return new ActivityLogin3Binding((LinearLayout) rootView, activewa, contactUs, days, found,
          image, linked, phoneEtly, save, showPass, userName, userPass, whats4, whatsOther);
    }
    // For example, if every view through showPass is found but userName is missing, id equals
    // R.id.userName, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: it either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
