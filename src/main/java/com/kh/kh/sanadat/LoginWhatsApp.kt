/*
 * Manages the credentials for an automated WhatsApp account with two providers, chosen by the
 * whats4 and whatsOther switches. The is4WAService flag decides which stored pair,
 * fourWAPhone/fourWAToken or whatsUsername/whatsPassword, setSetting loads into the inputs. login
 * checks that both inputs are filled, then calls WhatsApp.accountState. Its callback shows whether
 * the account exists, whether it is linked and how many days it has, and then updates dirctWhats,
 * saves the inputs or warns, depending on its flags. onCreate calls setSetting and a first login
 * before it attaches the listeners, so the checkbox writes made there do not trigger them.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.ActivityLogin3Binding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.WhatsApp
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.openWhatsApp2

class LoginWhatsApp : BaseActivity() {

    lateinit var binding: ActivityLogin3Binding
    private lateinit var originalBaseContext: Context

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(newBase.applyLanguage( settings.lang))
    }
    /**
     * Assigned in onCreate before setSetting and login first read it; the listeners read it later.
     */
    lateinit var setting:MySettings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogin3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        setSetting()
        // With both flags false, this first check only fills the status labels and may turn the
        // activewa switch off.
        login()
        val app = this
        // save = true writes the inputs back to the settings only when the account is found.
        binding.save.setOnClickListener { login(true) }
        binding.contactUs.setOnClickListener {
            // Sends a fixed prefilled message to the number held in setting.myphone.
            openWhatsApp2(this,
                "ارغب في تفعيل خدمة الواتساب الآلية",
                setting.myphone)
        }
        binding.showPass.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                app.binding.userPass.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                app.binding.userPass.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Moves the cursor to the end of the current text after the input type changes.
            app.binding.userPass.setSelection(app.binding.userPass.text.length);
        }

        // Checking does not set dirctWhats directly; login(act = true) checks the account first,
        // and its callback copies the switch state into dirctWhats. Unchecking clears the flag at
        // once.
        binding.activewa.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked){
            login(act = true) } else {
                app.setting.dirctWhats = isChecked
            }
        }

        // The two provider switches write the same flag in opposite senses. For example, checking
        // whats4 sets is4WAService to true, then setSetting sets whatsOther to false. If that
        // changes whatsOther, its listener sets !false = true again, so the flag settles.
        binding.whatsOther.setOnCheckedChangeListener { compoundButton, isChecked ->
                app.setting.is4WAService = !isChecked
                app.setSetting()

        }
        binding.whats4.setOnCheckedChangeListener { compoundButton, isChecked ->
                app.setting.is4WAService = isChecked
                app.setSetting()

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun setSetting(){
        // Swaps the inputs to the credential pair of the selected provider, overwriting any
        // unsaved typing.
        if (setting.is4WAService){
            binding.userName.setText(setting.fourWAPhone)
            binding.userPass.setText(setting.fourWAToken)
        }else{
            binding.userName.setText(setting.whatsUsername)
            binding.userPass.setText(setting.whatsPassword)
        }
        // Once the listeners are attached, a change made here fires the activewa listener, which
        // either starts a login(act = true) check or clears dirctWhats.
        binding.activewa.isChecked = setting.dirctWhats
        binding.whats4.isChecked = setting.is4WAService
        binding.whatsOther.isChecked = !setting.is4WAService
    }

    /**
     * save stores the inputs when the account exists, and act only adds a warning when it does
     * not; with neither set, only the labels and the switch are updated.
     */
    fun login(save: Boolean=false, act:Boolean = false){
        if (binding.userName.text.isEmpty()){
            binding.userName.error = " يجب ادخال رقم التلفون"
            // Turning the switch off also fires its listener when one is attached, so dirctWhats
            // ends up false either way and no request is made.
            binding.activewa.isChecked = false
            setting.dirctWhats = binding.activewa.isChecked

        }else if (binding.userPass.text.isEmpty()){
            binding.userPass.error = "يجب ادخال كلمة المرور"
            binding.activewa.isChecked = false
            setting.dirctWhats = binding.activewa.isChecked

        }else{
        try {
            // The callback receives whether the account exists, whether it is linked and a day
            // count; for example, days = 30 shows "30" followed by a suffix.
            WhatsApp.accountState(this,binding.userName.text.toString(),setting.key,binding.userPass.text.toString()) { isFind, isLinked, days ->
                binding.found.text = if (isFind) "موجود" else "غير موجود"
                binding.linked.text = if (isLinked) "مرتبط" else "غير مرتبط"
                binding.days.text = "$days يوم "
                // Applies only while the switch is on; an account that is not found turns it off
                // and clears dirctWhats, and a found one keeps it on and sets the flag.
                if (binding.activewa.isChecked){
                binding.activewa.isChecked = isFind
                setting.dirctWhats = binding.activewa.isChecked
                }
                if (save) {
                    if (isFind) {
                        // Picks the pair by the whats4 switch at callback time rather than by
                        // is4WAService; setSetting keeps the two in step.
                        if (binding.whats4.isChecked){
                        setting.fourWAToken = binding.userPass.text.toString()
                        setting.fourWAPhone = binding.userName.text.toString()
                        }else{
                        setting.whatsPassword = binding.userPass.text.toString()
                        setting.whatsUsername = binding.userName.text.toString()
                            }
                        Dialogs.loadToast(this, getString(R.string.saved))
                    } else {
                        Dialogs.loadToast(this, "لا يوجد لديك حساب")
                    }
                }
                if (act){
                    if (!isFind){Dialogs.loadToast(this, "لا يوجد لديك حساب")}
                }

            }
        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message.toString())

        }
        }}
}
