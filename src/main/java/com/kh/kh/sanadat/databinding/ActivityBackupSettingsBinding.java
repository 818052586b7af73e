/*
 * Binds the seventeen required children of the activity_backup_settings layout, whose root is a
 * ScrollView, to typed final fields. There are two entry points: inflate creates the layout from
 * its resource and then calls bind, while bind works on any tree that is already built. bind looks
 * up every ID in a fixed order, starting with btnBackupDbNow and ending with textViewImgStatus. It
 * stops at the first null result and throws a NullPointerException naming that ID. Only when all
 * seventeen are found does it call the private constructor, so each field of a returned instance
 * refers to a real view under the root.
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

public final class ActivityBackupSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind fills it by casting its argument to ScrollView, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackupDbNow;

  @NonNull
  public final Button btnBackupImgNow;

  @NonNull
  public final Button btnSave;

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
   * Both radio groups are bound as fields of their own, apart from their buttons. bind checks only
   * that each ID exists somewhere under the root, not which group holds which button.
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

  /**
   * Typed as SwitchCompat, so the view with this ID must be a SwitchCompat or a subclass of it.
   */
  @NonNull
  public final SwitchCompat switchEnableDbBackup;

  @NonNull
  public final SwitchCompat switchEnableImgBackup;

  @NonNull
  public final TextView textViewDbStatus;

  @NonNull
  public final TextView textViewImgStatus;

  /**
   * Private, so an instance can only come from bind, after all seventeen lookups have returned
   * non-null views.
   */
  private ActivityBackupSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackupDbNow, @NonNull Button btnBackupImgNow, @NonNull Button btnSave,
      @NonNull CheckBox checkBoxImgWifiOnly, @NonNull RadioButton radioDb12Hours,
      @NonNull RadioButton radioDb6Hours, @NonNull RadioButton radioDbDaily,
      @NonNull RadioButton radioDbWeekly, @NonNull RadioGroup radioGroupDbInterval,
      @NonNull RadioGroup radioGroupImgInterval, @NonNull RadioButton radioImgDaily,
      @NonNull RadioButton radioImgMonthly, @NonNull RadioButton radioImgWeekly,
      @NonNull SwitchCompat switchEnableDbBackup, @NonNull SwitchCompat switchEnableImgBackup,
      @NonNull TextView textViewDbStatus, @NonNull TextView textViewImgStatus) {
    this.rootView = rootView;
    this.btnBackupDbNow = btnBackupDbNow;
    this.btnBackupImgNow = btnBackupImgNow;
    this.btnSave = btnSave;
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
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root gets no layout parameters from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityBackupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the ScrollView root itself, which bind needs for
    // its cast. The parent is used only to build layout parameters.
    View root = inflater.inflate(R.layout.activity_backup_settings, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
      // null, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves the first missing ID in it. Example: if
    // the three buttons and the check box exist but radioDb12Hours does not, id equals
    // R.id.radioDb12Hours and the remaining twelve lookups never run.
    missingId: {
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

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.switchEnableDbBackup;
      // The generic lookup is cast to the declared type at assignment. A view that has this ID but
      // is of another class throws ClassCastException rather than taking the missing-view path.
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

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list exactly.
      return new ActivityBackupSettingsBinding((ScrollView) rootView, btnBackupDbNow,
          btnBackupImgNow, btnSave, checkBoxImgWifiOnly, radioDb12Hours, radioDb6Hours,
          radioDbDaily, radioDbWeekly, radioGroupDbInterval, radioGroupImgInterval, radioImgDaily,
          radioImgMonthly, radioImgWeekly, switchEnableDbBackup, switchEnableImgBackup,
          textViewDbStatus, textViewImgStatus);
    }
    // getResourceName turns the stored numeric ID into its resource name, so the
    // NullPointerException message below states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
