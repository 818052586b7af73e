/*
 * Shows a fixed about screen in the user's saved language, with one clickable view that passes a
 * fixed address to Dialogs.openUrl and an up arrow that acts as back.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.AboutAppBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

class AboutApp : BaseActivity() {

    /**
     * Wraps the base context with the stored language before the activity is built, so strings
     * such as R.string.abouttxt resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = MySettings.getInstance(newBase).lang
        super.attachBaseContext(applyLanguage(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AboutAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.aboutapp))

        binding.appText.text = getString(R.string.abouttxt)

        binding.url.setOnClickListener {
            Dialogs.openUrl(
                this@AboutApp,
                "https://youtube.com/channel/UCexampleChannelId0000"
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {

            // Sending the up arrow through the dispatcher gives it the same back handling as the
            // system back key.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
