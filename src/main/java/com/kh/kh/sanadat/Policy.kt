/*
 * Shows the service-conditions text and records the user's acceptance of it. The screen is built
 * in the language saved in MySettings. Pressing ok stores "accepted" as true in the shared prefs,
 * then leaves the screen. If "isSecure" is set it goes to the login router, otherwise to the main
 * activity, and finishes either way.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.kh.kh.sanadat.databinding.AboutAppBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.loginRouter
import com.kh.kh.sanadat.models.mainActivityRouter

class Policy :BaseActivity() {
    lateinit var binding: AboutAppBinding
    private var originalBaseContext: Context? = null

    /**
     * Runs before onCreate, so the saved language must be applied here for every string and layout
     * on this screen to use it.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase

        // Get the locale from preferences
        var dataSettings = MySettings.getInstance(newBase)
        val langCode = dataSettings.lang
        // Wrap the context with the locale
        super.attachBaseContext(
            applyLanguage(
                newBase,
                langCode
            )
        )
    }

    @SuppressLint("WrongViewCast", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = AboutAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.serviceConds)
        // The same layout is reused: the button row is shown and the plain text view is hidden.
        binding.btnsLy.visibility=View.VISIBLE
        binding.txt.visibility= View.GONE
        binding.appText.text=getString(R.string.policytxt)


        binding.url.setOnClickListener {
            Dialogs.openUrl(this, "https://videos.example/channel/app-guide")

        }


        // The flag is written with apply before routing, so the next screen reads the updated
        // prefs.
        binding.ok.setOnClickListener {
            val dataSettings = MySettings.getInstance(this)
            val prefs = dataSettings.prefs
            val editor = prefs.edit()
            editor.putBoolean("accepted", true)
            editor.apply()

                // A false default means a missing "isSecure" key sends the user straight to the
                // main activity; finish removes this screen from the back stack.
                if (prefs.getBoolean("isSecure", false))
                    loginRouter(this, this, 1)
                else
                    mainActivityRouter(this, this)
                finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
