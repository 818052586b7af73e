/*
 * Shows a form to create or edit an account record and writes it to the DBClass.macc table.
 * onCreate reads the intent extras (id, type, insert and, when editing, name, det, d1, d2) to
 * prefill the form. The checkboxes c1 to c3 then switch accType and reset d1 and d2. Save checks
 * the name and calls addMtrAcc, which inserts or updates depending on insert; its Long result
 * picks the toast.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddaccBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.saveBeep

class AddAcc : AppCompatActivity() {
    lateinit var binding: ActivityAddaccBinding
    private lateinit var speechHelper: SpeechToTextHelper
    /**
     * Row id used only by the update path; stays 0 when there are no extras.
     */
    private var accId = 0
    /**
     * Types 1 and 2 fill preset labels into d1 and d2; c3 sets 3 and clears them; any value above
     * 2 from extras restores stored d1 and d2 text.
     */
    private var accType = 1
    /**
     * Defaults to true, so without extras the save always inserts.
     */
    var insert = true

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        // Wrapping happens before onCreate, so every getString call in this activity resolves in
        // the saved language.
        val context = applyLanguage(newBase, lang = MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddaccBinding.inflate(layoutInflater)
        setContentView(binding.root)
        speechHelper = SpeechToTextHelper(this)

        val b = intent.extras
        if (b != null) {
            title = getString(R.string.addAcc)
            accId = b.getInt("id", 0)
            accType = b.getInt("type", 1)
            when (accType) {
                1 -> {
                    binding.d1.setText(getString(R.string.tol))
                    binding.d2.setText(getString(R.string.art))
                }

                2 -> {
                    binding.d1.setText(getString(R.string.area))
                    binding.d2.setText(getString(R.string.hieght))
                }
            }
            // Safe to set here because the checkbox listeners are attached only below; setting
            // them earlier would let a listener overwrite the labels just filled in.
            binding.c1.isChecked = accType == 1
            binding.c2.isChecked = accType == 2
            binding.c3.isChecked = accType > 2

            insert = b.getBoolean("insert", true)
            if (!insert) {
                title = getString(R.string.editAcc)
                binding.AddName.setText(b.getString("name", ""))
                binding.details.setText(b.getString("det", ""))
                // Only custom types restore stored d1 and d2 text; types 1 and 2 keep the preset
                // labels chosen above.
                if (accType > 2) {
                    binding.d1.setText(b.getString("d1", ""))
                    binding.d2.setText(b.getString("d2", ""))
                }
            }
        }
        // Each listener acts only when its box becomes checked, so the most recently checked box
        // decides accType.
        binding.c1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.d1.setText(getString(R.string.tol))
                binding.d2.setText(getString(R.string.art))
                accType = 1
            }
        }
        binding.c2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.d1.setText(getString(R.string.area))
                binding.d2.setText(getString(R.string.hieght))
                accType = 2
            }
        }
        binding.c3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.d1.setText("")
                binding.d2.setText("")
                accType = 3
            }
        }
        binding.micName.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.AddName);
        }
        binding.micDetails.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.details);
        }
        binding.cancel.setOnClickListener { finish() }
        binding.save.setOnClickListener {
            val name = binding.AddName.text
            // isBlank rejects both empty and whitespace-only names, keeping the user on the form
            // with an error.
            if (name.isBlank()) {
                binding.AddName.error = getString(R.string.mustentername)
                binding.AddName.requestFocus()
            } else {
                // Example: insertData returning 5 shows saved and closes; -1 shows done250; an
                // update returning false maps to 0 and shows savenot.
                when (addMtrAcc()) {
                    in 1..Long.MAX_VALUE -> {
                        saveBeep(this); Dialogs.loadToast(this, getString(R.string.saved))
                        finish()
                    }

                    in Long.MIN_VALUE..-1 -> {
                        Dialogs.loadToast(
                            this,
                            getString(R.string.done250)
                        )
                    }

                    else -> {
                        Dialogs.loadToast(
                            this,
                            getString(R.string.savenot)
                        )
                    }
                }
            }
        }
    }

    /**
     * Always writes all five columns; the update branch turns its Boolean into 1 or 0 so the
     * caller's ranges apply to both paths.
     */
    private fun addMtrAcc(): Long {
        val database = DBClass(this)
        val values = ContentValues()
        values.put("name", binding.AddName.text.toString())
        values.put("det", binding.details.text.toString())
        values.put("d1", binding.d1.text.toString())
        values.put("d2", binding.d2.text.toString())
        values.put("type", accType)

        return when {
            insert -> {
                database.insertData(values, DBClass.macc)
            }

            else -> {
                // accId is passed as a string, e.g. 7 becomes "7".
                val i = database.updateData(DBClass.macc, values, "" + accId)
                if (i) 1 else 0
            }
        }
    }

    private lateinit var originalBaseContext: Context
}
