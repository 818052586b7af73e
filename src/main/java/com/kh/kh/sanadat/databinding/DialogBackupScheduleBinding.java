/*
 * Binds the dialog_backup_schedule layout, whose root is a ScrollView, to thirteen typed child
 * views: three buttons, three check boxes, a radio group, four radio buttons, a SwitchCompat and a
 * status text view. Callers create a binding through inflate, which inflates the layout and hands
 * the root to bind, or by calling bind directly on an existing tree. bind requires all thirteen
 * ids. The first id it cannot find stops the lookup and is named in a NullPointerException, so a
 * partly filled binding is never returned.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class DialogBackupScheduleBinding implements ViewBinding {
  /**
   * getRoot() returns this with the narrower ScrollView type, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackupNow;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkBoxChargingOnly;

  @NonNull
  public final CheckBox checkBoxIncludeImages;

  @NonNull
  public final CheckBox checkBoxWifiOnly;

  @NonNull
  public final RadioButton radio12Hours;

  @NonNull
  public final RadioButton radio6Hours;

  @NonNull
  public final RadioButton radioDaily;

  /**
   * The radio group is bound as its own field next to the four radio button fields, so callers can
   * reach the group and each button.
   */
  @NonNull
  public final RadioGroup radioGroupInterval;

  @NonNull
  public final RadioButton radioWeekly;

  @NonNull
  public final SwitchCompat switchEnableBackup;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private DialogBackupScheduleBinding(@NonNull ScrollView rootView, @NonNull Button btnBackupNow,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull CheckBox checkBoxChargingOnly,
      @NonNull CheckBox checkBoxIncludeImages, @NonNull CheckBox checkBoxWifiOnly,
      @NonNull RadioButton radio12Hours, @NonNull RadioButton radio6Hours,
      @NonNull RadioButton radioDaily, @NonNull RadioGroup radioGroupInterval,
      @NonNull RadioButton radioWeekly, @NonNull SwitchCompat switchEnableBackup,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.btnBackupNow = btnBackupNow;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.checkBoxChargingOnly = checkBoxChargingOnly;
    this.checkBoxIncludeImages = checkBoxIncludeImages;
    this.checkBoxWifiOnly = checkBoxWifiOnly;
    this.radio12Hours = radio12Hours;
    this.radio6Hours = radio6Hours;
    this.radioDaily = radioDaily;
    this.radioGroupInterval = radioGroupInterval;
    this.radioWeekly = radioWeekly;
    this.switchEnableBackup = switchEnableBackup;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so parent only lends layout params. Attaching happens
    // through the explicit addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_backup_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // The ids are checked in this fixed order, so a tree missing both btnSave and textViewStatus
      // fails on btnSave, the earlier one.
      id = R.id.btnBackupNow;
      Button btnBackupNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupNow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkBoxChargingOnly;
      CheckBox checkBoxChargingOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChargingOnly == null) {
        break missingId;
      }

      id = R.id.checkBoxIncludeImages;
      CheckBox checkBoxIncludeImages = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIncludeImages == null) {
        break missingId;
      }

      id = R.id.checkBoxWifiOnly;
      CheckBox checkBoxWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWifiOnly == null) {
        break missingId;
      }

      id = R.id.radio12Hours;
      RadioButton radio12Hours = ViewBindings.findChildViewById(rootView, id);
      if (radio12Hours == null) {
        break missingId;
      }

      id = R.id.radio6Hours;
      RadioButton radio6Hours = ViewBindings.findChildViewById(rootView, id);
      if (radio6Hours == null) {
        break missingId;
      }

      id = R.id.radioDaily;
      RadioButton radioDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioDaily == null) {
        break missingId;
      }

      id = R.id.radioGroupInterval;
      RadioGroup radioGroupInterval = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInterval == null) {
        break missingId;
      }

      id = R.id.radioWeekly;
      RadioButton radioWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioWeekly == null) {
        break missingId;
      }

      // The view found under this id must be a SwitchCompat or a subclass of it. Any other type
      // fails the assignment with ClassCastException instead of giving null.
      id = R.id.switchEnableBackup;
      SwitchCompat switchEnableBackup = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBackup == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all thirteen lookups. A wrong root type
      // therefore shows up as a ClassCastException only when no child is missing.
      return new DialogBackupScheduleBinding((ScrollView) rootView, btnBackupNow, btnCancel, btnSave,
          checkBoxChargingOnly, checkBoxIncludeImages, checkBoxWifiOnly, radio12Hours, radio6Hours,
          radioDaily, radioGroupInterval, radioWeekly, switchEnableBackup, textViewStatus);
    }
    // Turns the failing int id back into its full resource name, so the exception message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
