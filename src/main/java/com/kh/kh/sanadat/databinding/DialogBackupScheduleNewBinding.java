/*
 * Binds the dialog_backup_schedule_new layout, rooted at a ScrollView, to twenty-one typed child
 * views. By name, these split into a Db set and an Img set, plus shared save and cancel buttons.
 * Each set has a now-button, two check boxes, a switch, a status text, a radio group and its radio
 * buttons. Both inflate overloads end in bind, which finds each child by id in a fixed order. bind
 * either returns a complete binding or throws, naming the first missing id. The fields are public
 * and final, set once by the private constructor.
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

public final class DialogBackupScheduleNewBinding implements ViewBinding {
  /**
   * This private root is reached only through getRoot(), which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackupDbNow;

  @NonNull
  public final Button btnBackupImgNow;

  @NonNull
  public final Button btnCancel;

  /**
   * Save and cancel are single fields, unlike the now-buttons, which come one per set.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkBoxDbChargingOnly;

  @NonNull
  public final CheckBox checkBoxDbWifiOnly;

  @NonNull
  public final CheckBox checkBoxImgChargingOnly;

  @NonNull
  public final CheckBox checkBoxImgWifiOnly;

  @NonNull
  public final RadioButton radioDb12Hours;

  @NonNull
  public final RadioButton radioDb6Hours;

  @NonNull
  public final RadioButton radioDbDaily;

  @NonNull
  public final RadioButton radioDbWeekly;

  /**
   * The Db radio group and the four radioDb buttons are separate fields; the Img side has its own
   * group field and three button fields.
   */
  @NonNull
  public final RadioGroup radioGroupDbInterval;

  @NonNull
  public final RadioGroup radioGroupImgInterval;

  @NonNull
  public final RadioButton radioImgDaily;

  @NonNull
  public final RadioButton radioImgMonthly;

  @NonNull
  public final RadioButton radioImgWeekly;

  @NonNull
  public final SwitchCompat switchEnableDbBackup;

  @NonNull
  public final SwitchCompat switchEnableImgBackup;

  @NonNull
  public final TextView textViewDbStatus;

  @NonNull
  public final TextView textViewImgStatus;

  /**
   * Takes the root and all twenty-one children. The argument order must match the call at the end
   * of bind: many parameters share a type, so a swapped pair would still compile.
   */
  private DialogBackupScheduleNewBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackupDbNow, @NonNull Button btnBackupImgNow, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull CheckBox checkBoxDbChargingOnly,
      @NonNull CheckBox checkBoxDbWifiOnly, @NonNull CheckBox checkBoxImgChargingOnly,
      @NonNull CheckBox checkBoxImgWifiOnly, @NonNull RadioButton radioDb12Hours,
      @NonNull RadioButton radioDb6Hours, @NonNull RadioButton radioDbDaily,
      @NonNull RadioButton radioDbWeekly, @NonNull RadioGroup radioGroupDbInterval,
      @NonNull RadioGroup radioGroupImgInterval, @NonNull RadioButton radioImgDaily,
      @NonNull RadioButton radioImgMonthly, @NonNull RadioButton radioImgWeekly,
      @NonNull SwitchCompat switchEnableDbBackup, @NonNull SwitchCompat switchEnableImgBackup,
      @NonNull TextView textViewDbStatus, @NonNull TextView textViewImgStatus) {
    // Each parameter is assigned one-to-one to the field of the same name, with no checks here.
    this.rootView = rootView;
    this.btnBackupDbNow = btnBackupDbNow;
    this.btnBackupImgNow = btnBackupImgNow;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.checkBoxDbChargingOnly = checkBoxDbChargingOnly;
    this.checkBoxDbWifiOnly = checkBoxDbWifiOnly;
    this.checkBoxImgChargingOnly = checkBoxImgChargingOnly;
    this.checkBoxImgWifiOnly = checkBoxImgWifiOnly;
    this.radioDb12Hours = radioDb12Hours;
    this.radioDb6Hours = radioDb6Hours;
    this.radioDbDaily = radioDbDaily;
    this.radioDbWeekly = radioDbWeekly;
    this.radioGroupDbInterval = radioGroupDbInterval;
    this.radioGroupImgInterval = radioGroupImgInterval;
    this.radioImgDaily = radioImgDaily;
    this.radioImgMonthly = radioImgMonthly;
    this.radioImgWeekly = radioImgWeekly;
    this.switchEnableDbBackup = switchEnableDbBackup;
    this.switchEnableImgBackup = switchEnableImgBackup;
    this.textViewDbStatus = textViewDbStatus;
    this.textViewImgStatus = textViewImgStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that was passed to bind, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogBackupScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent nothing is attached, and the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupScheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater never attaches the root. The parent, when
    // given, only shapes the root's layout params. The addView below does the attaching, and it
    // cannot work with a null parent.
    View root = inflater.inflate(R.layout.dialog_backup_schedule_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupScheduleNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // The lookup order is fixed and decides which id gets reported: a tree missing both
      // btnCancel and textViewImgStatus fails on btnCancel.
      id = R.id.btnBackupDbNow;
      Button btnBackupDbNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupDbNow == null) {
        break missingId;
      }

      id = R.id.btnBackupImgNow;
      Button btnBackupImgNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupImgNow == null) {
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

      // The four check boxes are looked up with the Db pair first, then the Img pair; each one is
      // required.
      id = R.id.checkBoxDbChargingOnly;
      CheckBox checkBoxDbChargingOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDbChargingOnly == null) {
        break missingId;
      }

      id = R.id.checkBoxDbWifiOnly;
      CheckBox checkBoxDbWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDbWifiOnly == null) {
        break missingId;
      }

      id = R.id.checkBoxImgChargingOnly;
      CheckBox checkBoxImgChargingOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImgChargingOnly == null) {
        break missingId;
      }

      id = R.id.checkBoxImgWifiOnly;
      CheckBox checkBoxImgWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImgWifiOnly == null) {
        break missingId;
      }

      id = R.id.radioDb12Hours;
      RadioButton radioDb12Hours = ViewBindings.findChildViewById(rootView, id);
      if (radioDb12Hours == null) {
        break missingId;
      }

      id = R.id.radioDb6Hours;
      RadioButton radioDb6Hours = ViewBindings.findChildViewById(rootView, id);
      if (radioDb6Hours == null) {
        break missingId;
      }

      id = R.id.radioDbDaily;
      RadioButton radioDbDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioDbDaily == null) {
        break missingId;
      }

      id = R.id.radioDbWeekly;
      RadioButton radioDbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioDbWeekly == null) {
        break missingId;
      }

      id = R.id.radioGroupDbInterval;
      // Each radio group is fetched as its own RadioGroup, apart from the button lookups, and both
      // groups must exist.
      RadioGroup radioGroupDbInterval = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDbInterval == null) {
        break missingId;
      }

      id = R.id.radioGroupImgInterval;
      RadioGroup radioGroupImgInterval = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupImgInterval == null) {
        break missingId;
      }

      id = R.id.radioImgDaily;
      RadioButton radioImgDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioImgDaily == null) {
        break missingId;
      }

      id = R.id.radioImgMonthly;
      RadioButton radioImgMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioImgMonthly == null) {
        break missingId;
      }

      id = R.id.radioImgWeekly;
      RadioButton radioImgWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioImgWeekly == null) {
        break missingId;
      }

      // Both switches are typed SwitchCompat. A view with this id of another type fails the
      // assignment with ClassCastException rather than giving null.
      id = R.id.switchEnableDbBackup;
      SwitchCompat switchEnableDbBackup = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableDbBackup == null) {
        break missingId;
      }

      id = R.id.switchEnableImgBackup;
      SwitchCompat switchEnableImgBackup = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableImgBackup == null) {
        break missingId;
      }

      id = R.id.textViewDbStatus;
      TextView textViewDbStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewDbStatus == null) {
        break missingId;
      }

      id = R.id.textViewImgStatus;
      TextView textViewImgStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewImgStatus == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one lookups succeeded. The ScrollView cast
      // happens here, so a wrong root type is seen only once every child is present.
      return new DialogBackupScheduleNewBinding((ScrollView) rootView, btnBackupDbNow,
          btnBackupImgNow, btnCancel, btnSave, checkBoxDbChargingOnly, checkBoxDbWifiOnly,
          checkBoxImgChargingOnly, checkBoxImgWifiOnly, radioDb12Hours, radioDb6Hours, radioDbDaily,
          radioDbWeekly, radioGroupDbInterval, radioGroupImgInterval, radioImgDaily, radioImgMonthly,
          radioImgWeekly, switchEnableDbBackup, switchEnableImgBackup, textViewDbStatus,
          textViewImgStatus);
    }
    // Maps the failed id to its resource name for the message. The NullPointerException then
    // leaves bind without creating a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
