/*
 * Binds the badge_layout views, a counter container, a badge text and an icon, under a
 * RelativeLayout root. inflate creates the tree from the layout and always passes it to bind. bind
 * resolves the three ids in order and builds the holder, or throws a NullPointerException naming
 * the first missing one. getRoot returns the RelativeLayout for placing the badge.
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

public final class BadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout counterLay;

  @NonNull
  public final TextView menuItemBadge;

  @NonNull
  public final ImageView menuItemIcon;

  private BadgeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout counterLay,
      @NonNull TextView menuItemBadge, @NonNull ImageView menuItemIcon) {
    this.rootView = rootView;
    this.counterLay = counterLay;
    this.menuItemBadge = menuItemBadge;
    this.menuItemIcon = menuItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is never asked to attach. When
    // attachToParent is true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still naming that view, so the code
    // after the block reports exactly one missing id.
    missingId: {
      id = R.id.counterLay;
      LinearLayout counterLay = ViewBindings.findChildViewById(rootView, id);
      if (counterLay == null) {
        break missingId;
      }

      // The id is menu_item_badge, while the field is menuItemBadge. Renaming the field does not
      // change the layout id to look up, and the same holds for menu_item_icon below.
      id = R.id.menu_item_badge;
      TextView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a different root type throws a ClassCastException.
      return new BadgeLayoutBinding((RelativeLayout) rootView, counterLay, menuItemBadge,
          menuItemIcon);
    }
    // If only menu_item_icon is missing, the first two lookups pass, id is R.id.menu_item_icon,
    // and the message ends with package:id/menu_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
