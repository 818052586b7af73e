/*
 * Binds the activity_login2 layout's views to typed final fields, including a nested binding for
 * the included vedioUrlLayout. inflate creates the tree and passes its root to bind, which looks
 * up each id in order. bind throws on the first id it cannot find, so a returned object always has
 * every field set.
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

public final class ActivityLogin2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText pw;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView t2;

  @NonNull
  public final EditText username;

  /**
   * Nested binding wrapping the included view with id vedioUrlLayout; its inner views are reached
   * through this object.
   */
  @NonNull
  public final VedioUrlLayoutBinding vedioUrlLayout;

  private ActivityLogin2Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull EditText pw, @NonNull Button save, @NonNull TextView t, @NonNull TextView t2,
      @NonNull EditText username, @NonNull VedioUrlLayoutBinding vedioUrlLayout) {
    this.rootView = rootView;
    this.image = image;
    this.pw = pw;
    this.save = save;
    this.t = t;
    this.t2 = t2;
    this.username = username;
    this.vedioUrlLayout = vedioUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back instead of the parent. The
    // parent still supplies layout params, and attachment happens on the next lines.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pw;
      EditText pw = ViewBindings.findChildViewById(rootView, id);
      if (pw == null) {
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

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vedioUrlLayout;
      // Found as a plain View, then wrapped by VedioUrlLayoutBinding.bind; only the wrapper is
      // stored.
      View vedioUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vedioUrlLayout == null) {
        break missingId;
      }
      VedioUrlLayoutBinding binding_vedioUrlLayout = VedioUrlLayoutBinding.bind(vedioUrlLayout);

      // Casting the root requires the layout's root to be a LinearLayout, or a ClassCastException
      // occurs here.
      return new ActivityLogin2Binding((LinearLayout) rootView, image, pw, save, t, t2, username,
          binding_vedioUrlLayout);
    }
    // Reached only through a break. For example, if image and pw are found but save is missing, id
    // equals R.id.save and the message names save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
