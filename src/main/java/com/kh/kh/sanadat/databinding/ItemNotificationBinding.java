/*
 * Binds the item_notification layout: a CardView root holding an ImageButton and three TextViews,
 * exposed as final fields. The inflate overloads create the card and pass it to bind, while bind
 * can also wrap a card that is already inflated. bind confirms that all four children exist before
 * building the object, and throws with the first missing id's resource name otherwise. Nothing
 * besides these view references is kept.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * The root is a CardView from androidx.cardview, so getRoot returns that type, and bind casts
   * the incoming view to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Only bind calls this constructor, and it does so after all four lookups have succeeded. A
   * built binding therefore always has non-null fields.
   */
  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull ImageButton deleteButton,
      @NonNull TextView notificationBody, @NonNull TextView notificationTime,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.notificationBody = notificationBody;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent such as a list container, the card gets layout params that suit it but is not
    // yet added. addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run as deleteButton, notificationBody, notificationTime, notificationTitle. If
      // notificationBody and notificationTitle are both absent, the block is left at
      // notificationBody, and only that id reaches the exception message.
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.notificationBody;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView. Any other root type throws
      // ClassCastException here.
      return new ItemNotificationBinding((CardView) rootView, deleteButton, notificationBody,
          notificationTime, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
