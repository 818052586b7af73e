/*
 * Lets the user configure automatic backups of the database and of images, and start either backup
 * at once. `ScheduledBackupManager` does the work: the screen reads each backup's status from it,
 * maps the stored interval in hours to a radio button, and on save maps the chosen button back to
 * hours and schedules or cancels each backup. Scheduling, cancelling and immediate backups all
 * first need a signed-in Google account. Saving closes the screen once both backup types have been
 * handled.
 */
package com.kh.kh.sanadat.models

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.kh.kh.sanadat.BaseActivity
import com.kh.kh.sanadat.R

class BackupSettingsActivity : BaseActivity() {
    /**
     * Created in `onCreate` before any view code runs; every read and write of backup settings
     * goes through this instance.
     */
    private lateinit var backupManager: ScheduledBackupManager
    
    // UI Components
    private lateinit var switchEnableDb: SwitchCompat
    private lateinit var radioGroupDb: RadioGroup
    private lateinit var radioDb6Hours: RadioButton
    private lateinit var radioDb12Hours: RadioButton
    private lateinit var radioDbDaily: RadioButton
    private lateinit var radioDbWeekly: RadioButton
    private lateinit var textViewDbStatus: TextView
    
    private lateinit var switchEnableImg: SwitchCompat
    private lateinit var radioGroupImg: RadioGroup
    private lateinit var radioImgDaily: RadioButton
    private lateinit var radioImgWeekly: RadioButton
    private lateinit var radioImgMonthly: RadioButton
    private lateinit var checkBoxImgWifiOnly: CheckBox
    private lateinit var textViewImgStatus: TextView
    
    private lateinit var btnBackupDbNow: Button
    private lateinit var btnBackupImgNow: Button
    private lateinit var btnSave: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "إعدادات النسخ الاحتياطي"
        
        backupManager = ScheduledBackupManager(this)
        
        // `initViews` must run first, because the other two methods touch `lateinit` views and
        // would throw on unbound ones. Settings are loaded before listeners are attached, so
        // setting `isChecked` here fires no listener.
        initViews()
        loadCurrentSettings()
        setupListeners()
    }
    
    private fun initViews() {
        // Database Backup Controls
        switchEnableDb = findViewById(R.id.switchEnableDbBackup)
        radioGroupDb = findViewById(R.id.radioGroupDbInterval)
        radioDb6Hours = findViewById(R.id.radioDb6Hours)
        radioDb12Hours = findViewById(R.id.radioDb12Hours)
        radioDbDaily = findViewById(R.id.radioDbDaily)
        radioDbWeekly = findViewById(R.id.radioDbWeekly)
        textViewDbStatus = findViewById(R.id.textViewDbStatus)
        
        // Image Backup Controls
        switchEnableImg = findViewById(R.id.switchEnableImgBackup)
        radioGroupImg = findViewById(R.id.radioGroupImgInterval)
        radioImgDaily = findViewById(R.id.radioImgDaily)
        radioImgWeekly = findViewById(R.id.radioImgWeekly)
        radioImgMonthly = findViewById(R.id.radioImgMonthly)
        checkBoxImgWifiOnly = findViewById(R.id.checkBoxImgWifiOnly)
        textViewImgStatus = findViewById(R.id.textViewImgStatus)
        
        // Action Buttons
        btnBackupDbNow = findViewById(R.id.btnBackupDbNow)
        btnBackupImgNow = findViewById(R.id.btnBackupImgNow)
        btnSave = findViewById(R.id.btnSave)
    }
    
    private fun loadCurrentSettings() {
        // Load Database backup settings
        val dbStatus = backupManager.getDatabaseBackupStatus()
        switchEnableDb.isChecked = dbStatus.isEnabled
        textViewDbStatus.text = dbStatus.statusText
        
        // Set database interval radio button
        when (dbStatus.intervalHours) {
            6 -> radioDb6Hours.isChecked = true
            12 -> radioDb12Hours.isChecked = true
            24 -> radioDbDaily.isChecked = true
            168 -> radioDbWeekly.isChecked = true
        }
        
        // Load Image backup settings
        val imgStatus = backupManager.getImageBackupStatus()
        switchEnableImg.isChecked = imgStatus.isEnabled
        checkBoxImgWifiOnly.isChecked = imgStatus.wifiOnly
        textViewImgStatus.text = imgStatus.statusText
        
        // Set image interval radio button
        when (imgStatus.intervalHours) {
            24 -> radioImgDaily.isChecked = true
            168 -> radioImgWeekly.isChecked = true
            720 -> radioImgMonthly.isChecked = true
        }
        
        // Update UI state based on enable switches
        updateDbControlsState(switchEnableDb.isChecked)
        updateImgControlsState(switchEnableImg.isChecked)
    }
    
    private fun setupListeners() {
        // Enable/disable database backup controls
        switchEnableDb.setOnCheckedChangeListener { _, isChecked ->
            updateDbControlsState(isChecked)
        }
        
        // Enable/disable image backup controls
        switchEnableImg.setOnCheckedChangeListener { _, isChecked ->
            updateImgControlsState(isChecked)
        }
        
        // Backup database now
        btnBackupDbNow.setOnClickListener {
            // Without a last signed-in Google account, the button only shows a toast and returns;
            // no backup is triggered.
            if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                Dialogs.loadToast(this, "يرجى تسجيل الدخول إلى Google Drive أولاً")
                return@setOnClickListener
            }
            backupManager.triggerImmediateDatabaseBackup()
            Dialogs.loadToast(this, "تم بدء النسخ الاحتياطي للبيانات...")
        }
        
        // Backup images now
        btnBackupImgNow.setOnClickListener {
            if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                Dialogs.loadToast(this, "يرجى تسجيل الدخول إلى Google Drive أولاً")
                return@setOnClickListener
            }
            backupManager.triggerImmediateImageBackup()
            Dialogs.loadToast(this, "تم بدء النسخ الاحتياطي للصور...")
        }
        
        // Save settings
        btnSave.setOnClickListener {
            saveSettings()
            // Runs after `saveSettings` returns, including when it returned early at its sign-in
            // check.
            MySettings.getInstance(this).directGD = true
        }
    }
    
    private fun saveSettings() {
        // Without an account nothing is scheduled or cancelled and the screen stays open, so the
        // user can sign in and retry.
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            Dialogs.loadToast(this, "يرجى تسجيل الدخول إلى Google Drive أولاً")
            return
        }
        if (switchEnableDb.isChecked) {
            val selectedDbRadioButtonId = radioGroupDb.checkedRadioButtonId
            // Values are in hours, matching what `loadCurrentSettings` reads from `intervalHours`.
            // For example, the weekly button gives 168.
            val dbDays = when (selectedDbRadioButtonId) {
                R.id.radioDb6Hours -> 6
                R.id.radioDb12Hours -> 12
                R.id.radioDbDaily -> 24
                R.id.radioDbWeekly -> 168
                else -> 24 // Default to daily
            }
            
            // The same hour value is passed to `getDbIntervalDescription`, so the toast describes
            // exactly the interval that was scheduled.
            backupManager.scheduleDatabaseBackup(dbDays)
            val description = backupManager.getDbIntervalDescription(dbDays)
            Dialogs.loadToast(this, "تم جدولة النسخ الاحتياطي للبيانات: $description")
        } else {
            backupManager.cancelDatabaseBackup()
            Dialogs.loadToast(this, "تم إلغاء النسخ الاحتياطي التلقائي للبيانات")
        }
        // The image section is handled independently of the database section, so one save can
        // schedule one backup and cancel the other, showing two toasts in a row.
        if (switchEnableImg.isChecked) {
            val selectedImgRadioButtonId = radioGroupImg.checkedRadioButtonId
            val selectedOption = when (selectedImgRadioButtonId) {
                R.id.radioImgDaily -> 24
                R.id.radioImgWeekly -> 168
                R.id.radioImgMonthly -> 720
                else -> 24
            }
            // The Wi-Fi-only choice is passed to the manager only when image backup is enabled;
            // with it disabled, the checkbox state is not saved.
            backupManager.setImgWifiOnly(checkBoxImgWifiOnly.isChecked)
            backupManager.scheduleImageBackup(selectedOption)
            val description = backupManager.getImgIntervalDescription(selectedOption)
            Dialogs.loadToast(this, "تم جدولة النسخ الاحتياطي للصور: $description")
        } else {
            backupManager.cancelImageBackup()
            Dialogs.loadToast(this, "تم إلغاء النسخ الاحتياطي التلقائي للصور")
        }
        
        // Reached only after both sections have run, and only when the sign-in check passed.
        finish()
    }
    
    /**
     * Disabling a `RadioGroup` does not disable its child buttons, so each button is disabled
     * individually. Their checked state is kept, so re-enabling restores the earlier choice.
     */
    private fun updateDbControlsState(enabled: Boolean) {
        radioGroupDb.isEnabled = enabled
        radioDb6Hours.isEnabled = enabled
        radioDb12Hours.isEnabled = enabled
        radioDbDaily.isEnabled = enabled
        radioDbWeekly.isEnabled = enabled
    }
    
    /**
     * Also disables the Wi-Fi checkbox, since that option only applies to scheduled image backups.
     */
    private fun updateImgControlsState(enabled: Boolean) {
        radioGroupImg.isEnabled = enabled
        radioImgDaily.isEnabled = enabled
        radioImgWeekly.isEnabled = enabled
        radioImgMonthly.isEnabled = enabled
        checkBoxImgWifiOnly.isEnabled = enabled
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in `onCreate` closes the screen without saving, leaving the
            // current schedules unchanged.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
