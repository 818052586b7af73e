/*
 * Wraps the hellopage layout so callers reach its two buttons, its edit field and its text view
 * through typed final fields instead of repeated lookups. Both inflate methods build the view tree
 * and pass it to bind, while bind can also be called on a tree that already exists. bind builds
 * the object only after it has found every required child. The binding holds nothing besides these
 * view references, which are all fixed at construction.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class HellopageBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, cast to LinearLayout. getRoot returns it so
   * the caller can set it as content or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askActive;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText sname;

  @NonNull
  public final TextView txt1;

  private HellopageBinding(@NonNull LinearLayout rootView, @NonNull Button askActive,
      @NonNull Button send, @NonNull EditText sname, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.askActive = askActive;
    this.send = send;
    this.sname = sname;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HellopageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HellopageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent, while attaching
    // is put off so that the returned view is the layout root and not the parent. Because addView
    // is then called on parent, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hellopage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HellopageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.askActive;
      Button askActive = ViewBindings.findChildViewById(rootView, id);
      if (askActive == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sname;
      EditText sname = ViewBindings.findChildViewById(rootView, id);
      if (sname == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      return new HellopageBinding((LinearLayout) rootView, askActive, send, sname, txt1);
    }
    // getResourceName turns the int id left by the block into a readable package:type/entry name.
    // The exception then names, for example, the send view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
