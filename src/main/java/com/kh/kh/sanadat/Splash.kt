/*
 * Shows the launch screen, applies the saved language and sends any stored push token through
 * updateFcm. After one second it opens a page chosen from the settings, then closes itself. First
 * it checks whether the policy has been accepted, then whether login is required. Tapping the
 * image enough times wipes every saved preference.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivitySplashBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.loginRouter
import com.kh.kh.sanadat.models.mainActivityRouter
import com.kh.kh.sanadat.models.policyRouter
import com.kh.kh.sanadat.models.updateFcm

class Splash : AppCompatActivity() {
    private var originalBaseContext: android.content.Context? = null
    
    /**
     * A missing "lang" key already yields "ar", and a null result also falls back to "ar", so a
     * language is always applied.
     */
    private fun initializeAppLanguage(context: android.content.Context, prefs: SharedPreferences) {
        val lang = prefs.getString("lang", "ar")
        if (lang == null) {
            com.kh.kh.sanadat.models.setAppLanguage(context, "ar")
        } else {
            com.kh.kh.sanadat.models.setAppLanguage(context, lang)
        }
    }
    
    /**
     * Applies the stored language to the base context before super receives it, so this screen's
     * resources are localized.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        originalBaseContext = newBase
        val mySettings = MySettings.getInstance(newBase)
        super.attachBaseContext(newBase.applyLanguage(mySettings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var settings = MySettings.getInstance(this)
        initializeAppLanguage(this, settings.prefs)

        try {
            // The token is read from the "sr2" key and sent only when it is non-empty.
            fcmToken=settings.prefs.getString("sr2","").toString()
            if(fcmToken!="") updateFcm(this,fcmToken)

            // Tapping the image repeatedly clears all saved settings
            binding.image.setOnClickListener {
                // The counter starts at 1 and increases after each tap, so the fifth tap clears
                // the preferences. Later taps do nothing, because the counter has passed 5.
                if(i==5) {
                    val editor =settings.prefs.edit()
                    editor.clear()
                    editor.apply()
                    Dialogs.loadToast(this@Splash,getString(R.string.restoredefsettings))
                }
                i++
            }
        } catch (_: Exception) {}

        // If the policy is not yet accepted, the policy page opens, even when secure is set.
        // Otherwise, secure settings lead to the login page with mode 1, and all other cases open
        // the main page. Calling finish afterwards removes the splash from the back stack.
        Handler().postDelayed({
            val secure = settings.isSecure
            if (!settings.prefs.getBoolean("accepted", false)) {
                policyRouter(this, this as Activity)
            } else if (secure) {
                loginRouter(this, this as Activity, 1)
            } else {
                mainActivityRouter(this, this as Activity)

            }
            finish()

        }, splashDelay)
    }

    lateinit var binding:ActivitySplashBinding
    private val splashDelay = 1000L
    private var fcmToken:String = ""
    /**
     * Counts taps on the image.
     */
    var i=1 
}
