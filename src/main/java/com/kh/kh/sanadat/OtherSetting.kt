/*
 * Presents a settings screen whose switches and entries read and write fields of the shared
 * MySettings instance. Each switch listener stores its new value in `setting` and then calls
 * setSettings, which reloads every view from the stored values and shows or hides the layouts that
 * depend on them. Some actions open other screens through the router functions instead of writing
 * a value. setSettings runs again in onResume and onRestart, so the views pick up changes made on
 * those screens. `binding` and `setting` must both be assigned in onCreate before setSettings
 * first runs.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.kh.kh.sanadat.databinding.OtherSettingBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.checkFinger
import com.kh.kh.sanadat.models.cursRouter
import com.kh.kh.sanadat.models.login2Router
import com.kh.kh.sanadat.models.loginRouter
import com.kh.kh.sanadat.models.shouldAskPermissions

class OtherSetting : BaseActivity() {
    /**
     * Keeps the context exactly as received, before applyLanguage wraps it with the stored
     * language.
     */
    private var originalBaseContext: Context? = null


    /**
     * The settings instance is built from newBase here because the activity's own context is not
     * attached yet; wrapping before super makes resources resolve in the configured language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }
    /**
     * Both lateinit fields are read by setSettings, so calling it before onCreate assigns them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OtherSettingBinding
    lateinit var setting: MySettings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtherSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.otherset)

        setting=MySettings.getInstance(this@OtherSetting)



        binding.changePass.setOnClickListener {
            loginRouter(this@OtherSetting,this@OtherSetting,2)
        }
        // Turning the switch on never sets isSecure itself; it opens the login screen in mode 0
        // only when security is not already on. If that screen does not store the flag, the next
        // setSettings puts the switch back to the stored value.
        binding.security.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
            if (!setting.isSecure){
                loginRouter(this@OtherSetting,this@OtherSetting,0)

            }
            } else {
                // Turning it off clears the flag right away, and the refresh then hides
                // changePass.
                setting.isSecure = false
                setSettings()
            }
        }
        binding.moveasboxsw.setOnCheckedChangeListener { compoundButton, b ->
            setting.moveasboxsw = b
            setSettings()
        }

        binding.showBackArrow.setOnCheckedChangeListener { compoundButton, b ->
            setting.showBackArrow = b
            setSettings()
        }
        binding.usecach.setOnCheckedChangeListener { compoundButton, b ->
            setting.usecach = b
            setSettings()

        }
        binding.playBeep.setOnCheckedChangeListener { compoundButton, b ->
            setting.playBeep = b
            setSettings()

        }
binding.showPeriod.setOnCheckedChangeListener { compoundButton, b ->
    setting.showPeriod = b
    setSettings()

}
        binding.ndate.setOnCheckedChangeListener { compoundButton, b ->
            setting.ndate = b
            setSettings()

        }
        // Login works like security: turning it on opens the second login screen, and turning it
        // off clears the flag and blanks the stored un and pass.
        binding.loginsw.setOnCheckedChangeListener { compoundButton, b ->
            if (b){
                if (!setting.login){
                    login2Router(this@OtherSetting,this@OtherSetting)
                }
            }else{
                setting.login = false
                setting.un = ""
                setting.pass = ""
                setSettings()

            }
        }


        binding.fixDatesw.setOnCheckedChangeListener { compoundButton, b ->
            setting.fixDate = b
            setSettings()

        }
        binding.showboxsw.setOnCheckedChangeListener { compoundButton, b ->
            setting.showbox = b
            setSettings()

        }
        
        // gd and tel share the single gDrive flag. Checking tel stores gDrive as false, and
        // setSettings then sets both switches from that one flag, so they end up opposite.
        binding.gd.setOnCheckedChangeListener { compoundButton, b ->
            setting.gDrive = b
            setSettings()
        }
        binding.tel.setOnCheckedChangeListener { compoundButton, b ->
            setting.gDrive = !b
            setSettings()
        }
        binding.cursw.setOnCheckedChangeListener { compoundButton, b ->
            setting.showcur = b
            setSettings()
        }
        binding.monysw.setOnCheckedChangeListener { compoundButton, b ->
            setting.showmony = b
            setSettings()

        }
        binding.backonback.setOnCheckedChangeListener { compoundButton, b ->
            setting.backonback = b
            setSettings()
        }
        binding.back2.setOnCheckedChangeListener { compoundButton, b ->
            setting.back2 = b
            setSettings()
        }
        binding.nometersw.setOnCheckedChangeListener { compoundButton, b ->
            setting.nometer = b
            setSettings()

        }
        binding.showfingersw.setOnCheckedChangeListener { compoundButton, b ->
            setting.showfinger = b
            setSettings()

        }
        binding.totalBalsw.setOnCheckedChangeListener { compoundButton, b ->
            setting.totalBal = b
            setSettings()

        }
        binding.bacName.setOnClickListener {
            val title=getString(R.string.backprf)
            // The dialog edits the preference under the given key; the callback only refreshes the
            // labels.
            Dialogs.setSettingsDialog(this@OtherSetting,this@OtherSetting,title,"bacName"){
                setSettings()
            }
        }
        binding.localn.setOnClickListener {
            val title=getString(R.string.defcurname)
            // Besides the "localn" preference, the entered name s is written to the name column of
            // the currencies table, with "1" passed as the row selector.
            Dialogs.setSettingsDialog(this@OtherSetting,this@OtherSetting,title,"localn"){ s ->
                val db=DBClass(this@OtherSetting)
                val values=ContentValues()
                values.put("name",s)
                db.updateData(DBClass.currencies,values,"1")
                setSettings()
            }
        }
        binding.locals.setOnClickListener {
            val title=getString(R.string.defcursymbl)
            Dialogs.setSettingsDialog(this@OtherSetting,this@OtherSetting,title,"locals"){s->
                val db=DBClass(this@OtherSetting)
                val values=ContentValues()
                values.put("sympol",s)
                db.updateData(DBClass.currencies,values,"1")
                setSettings()
            }
        }
        // When multi-currency is off, the user is asked first: yes opens the currencies screen
        // anyway, and no closes this activity.
        binding.addCur.setOnClickListener {
            if (binding.cursw.isChecked){
                cursRouter(this@OtherSetting,this@OtherSetting)

            }else{
                val title=getString(R.string.mustrunmultycurs)
                val msg=getString(R.string.wanttorunmulticurs)
                val text1=getString(R.string.yes)
                val text2=getString(R.string.no)
                Dialogs.showAlertDialog(this@OtherSetting,title,msg,text1,text2,{
                    cursRouter(this@OtherSetting,this@OtherSetting)

                },{
                    finish()
                })
            }

        }
        binding.closeBackup.setOnCheckedChangeListener { compoundButton, b ->
            setting.closeBackup=b
            setSettings()
        }
        binding.directGD.setOnCheckedChangeListener { compoundButton, b ->
            setting.directGD=b
            setSettings()
        }


        // The first sync runs after every listener is attached. Any switch whose layout state
        // differs from the stored value fires its listener, which writes that same value back.
        setSettings()

        if (shouldAskPermissions()) {
            askPermissions(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }



    /**
     * All views are refreshed from `setting` inside one try. An exception stops the remaining
     * assignments and is shown as a toast instead of crashing.
     */
    fun setSettings() {
        try {
            binding.bacNameTv.text=setting.bacName
            // If the "localn" key is missing, the label shows a fixed default; locals falls back
            // to an empty string.
            binding.localnTv.text=getString(R.string.name)+" : "+setting.prefs.getString("localn","محلي")
            binding.localsTv.text=getString(R.string.shortcut)+" : "+setting.prefs.getString("locals","")
            binding.playBeep.isChecked=setting.playBeep
            binding.directGD.isChecked=setting.directGD
            binding.gd.isChecked=setting.gDrive
            binding.tel.isChecked=!setting.gDrive
            binding.directGDLy.visibility=if (setting.gDrive) View.VISIBLE else View.GONE
            binding.showBackArrow.isChecked=setting.showBackArrow
            binding.back2.isChecked=setting.back2
            binding.backonback.isChecked=setting.backonback
            binding.showPeriod.isChecked=setting.showPeriod
            binding.fixDatesw.isChecked=setting.fixDate
            binding.usecach.isChecked=setting.usecach
            binding.moveasboxsw.isChecked=setting.moveasboxsw
            binding.ndate.isChecked=setting.ndate
            binding.totalBalsw.isChecked=setting.totalBal
            binding.closeBackup.isChecked=setting.closeBackup
            binding.loginsw.isChecked=setting.login
            binding.security.isChecked=setting.isSecure
            binding.cursw.isChecked=setting.showcur
            binding.showboxsw.isChecked=setting.showbox
            binding.monysw.isChecked=setting.showmony
            binding.nometersw.isChecked=setting.nometer
            binding.showfingersw.isChecked=setting.showfinger
            // Visibility is read from switches that were just assigned, so changePass follows
            // isSecure and curlay is shown only while multi-currency is off.
            binding.changePass.visibility=if (binding.security.isChecked){
                View.VISIBLE
            }else{
                View.GONE
            }
            binding.curlay.visibility=if (binding.cursw.isChecked){
                View.GONE
            }else{
                View.VISIBLE
            }
            binding.back2Ly.visibility=if (setting.backonback){View.GONE}else{View.VISIBLE}
        }catch (e:Exception){
            Dialogs.loadToast(this@OtherSetting,e.message)
        }
        // This sits outside the try, so the fingerprint check still runs when the refresh failed.
        // It needs API 23 or higher and runs only while security is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (binding.security.isChecked) checkFinger(this@OtherSetting, binding.showfinger)
        }
    }
    

    /**
     * Coming back from a stopped state calls onRestart and then onResume, so setSettings runs
     * twice in a row; both calls read the same stored values.
     */
    override fun onRestart() {
        super.onRestart()
        setSettings()
    }

    override fun onResume() {
        super.onResume()
        setSettings()
    }
}
