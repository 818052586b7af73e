/*
 * Settings screen that edits the values stored in MySettings. Switches write booleans straight
 * into MySettings, the plus and minus buttons step two counters within fixed limits, and each row
 * opens Dialogs.setSettingsDialog with a key that names the text value to edit. Every change,
 * every saved dialog and every onResume or onRestart ends in setSettings, which copies all stored
 * values back into the views. The language is applied in attachBaseContext before onCreate runs.
 * binding and setting must both be assigned in onCreate before any listener fires or setSettings
 * runs.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.BoundsSettingBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.shouldAskPermissions

public class BoundSetting : BaseActivity() {
    lateinit var setting: MySettings
    /**
     * Holds the context exactly as it was passed in, before the language wrapper is applied.
     */
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        // The language is read through newBase because the activity has no base context yet at
        // this point. The wrapped context becomes the base, so later getString calls return text
        // in that language.
        val updatedContext = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BoundsSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.boundset)
        // Assigned before the listeners below are registered, because every handler and
        // setSettings read it.
        setting = MySettings.getInstance(this@BoundSetting)
        // When setSettings sets isChecked to a different value, this listener fires, writes back
        // the same stored value and calls setSettings again. That nested pass finds the view
        // already matching, so the repeat stops after one extra pass.
        binding.showAccName.setOnCheckedChangeListener { switch, isChecked ->
            setting.showAccName = isChecked
            setSettings()
        }
        binding.exsw.setOnCheckedChangeListener { switch, isChecked ->
            setting.ex = isChecked
            setSettings()
        }
        // suggestion count is kept between 5 and 50
        binding.addfs.setOnClickListener { var Pcount = setting.sugCount
            if (Pcount < 50) {
                Pcount = Pcount + 1
                setting.sugCount = Pcount
            }
            setSettings() }
        // For example, a stored 6 becomes 5 after one press, and any further press leaves it at 5.
        binding.minusfs.setOnClickListener { var Pcount = setting.sugCount
            if (Pcount > 5) {
                Pcount = Pcount - 1
                setting.sugCount = Pcount
            }
        setSettings() }
        // name length is kept between 15 and 50
        binding.addnc.setOnClickListener { var ncount = setting.nameChar
            if (ncount < 50) {
                ncount = ncount + 1
                setting.nameChar = ncount
            }
            setSettings() }
        binding.minusnc.setOnClickListener { var ncount = setting.nameChar
            if (ncount > 15) {
                ncount = ncount - 1
                setting.nameChar = ncount
            }
            setSettings() }
        binding.usebtns.setOnCheckedChangeListener { button, isChecked ->
            setting.usebtns = isChecked
            setSettings()
        }
        binding.showBalInNewBoundsw.setOnCheckedChangeListener { button, isChecked ->
            setting.showoldinnew = isChecked
            setSettings()
        }
        binding.showoldbalsw.setOnCheckedChangeListener { button, isChecked ->
            setting.showold = isChecked
            setSettings()
        }
        // Each row passes its own key so the dialog knows which stored text to edit. The onSave
        // callback reruns setSettings so the row shows the new value once the dialog saves.
        binding.dbldainLy.setOnClickListener {
            Dialogs.setSettingsDialog(this ,this, getString(R.string.transvocdain), "dbldain",onSave = {setSettings()})
        }
        binding.dblmadinLy.setOnClickListener {
            Dialogs.setSettingsDialog(this, this, getString(R.string.transvocmadin), "dblmadin",onSave = {setSettings()})
        }
        // The four numbered boundsig rows map to keys bf1 to bf4, which setSettings shows as "1 :
        // " through "4 : ".
        binding.boundLyf1.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boundsig1), "bf1",onSave = {setSettings()})
        }
        binding.boundLyf2.setOnClickListener {
            Dialogs.setSettingsDialog(this ,this, getString(R.string.boundsig2), "bf2",onSave = {setSettings()})
        }
        binding.boundLyf3.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boundsig3), "bf3",onSave = {setSettings()})
        }
        binding.boundLyf4.setOnClickListener {
           Dialogs.setSettingsDialog(this, this,getString(R.string.boundsig4), "bf4",onSave = {setSettings()})
        }
        // The repsig rows follow the same pattern with keys rf1 to rf4, shown in the repf1tv to
        // repf4tv views.
        binding.reportLy.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.repsig1), "rf1",onSave = {setSettings()})
        }
        binding.reportLyf2.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.repsig2), "rf2",onSave = {setSettings()})
        }
        binding.reportLyf3.setOnClickListener {
            Dialogs.setSettingsDialog(this ,this, getString(R.string.repsig3), "rf3",onSave = {setSettings()})
        }
        binding.reportLyf4.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.repsig4), "rf4",onSave = {setSettings()})
        }
        binding.dainLy.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boudout), "dain",onSave = {setSettings()})
        }
        binding.madinLy.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boundin), "madin",onSave = {setSettings()})
        }
        binding.madinp1Ly.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boudinline1), "madinp1",onSave = {setSettings()})
        }
        binding.madinp2Ly.setOnClickListener {
            Dialogs.setSettingsDialog(this,
                this,
                getString(R.string.boundinline2),
                "madinp2",onSave = {setSettings()})
        }
        binding.dainp1Ly.setOnClickListener {
            Dialogs.setSettingsDialog(this,
                this,
                getString(R.string.boundoutline1),
                "dainp1",onSave = {setSettings()})
        }
        binding.dainp2Ly.setOnClickListener {
            Dialogs.setSettingsDialog(this,
                this,
                getString(R.string.boundoutline2),
                "dainp2",onSave = {setSettings()})
        }
      // The note rows show the stored text on its own, with no label prefix, in the matching
      // ...NoteTv view.
      binding.sumNote.setOnClickListener {
          Dialogs.setSettingsDialog(this,this, getString(R.string.samnote), "sumNote", onSave = {setSettings()})
      }

        binding.repNote.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.repNote), "repNote" ,onSave = {setSettings()})
        }

        binding.boundNote.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.boundnote), "boundNote",onSave = {setSettings()})
        }
        binding.exNote.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.exnote), "exNote",onSave = {setSettings()})
        }
        binding.notiNote.setOnClickListener {
            Dialogs.setSettingsDialog(this,this, getString(R.string.notinote), "notiNote",onSave = {setSettings()})
        }

        binding.showboundsw.setOnCheckedChangeListener { button, isChecked ->
            setting.showboundf = isChecked
            setSettings()
        }
        binding.showCounter.setOnCheckedChangeListener { button, isChecked ->
            setting.showCounter = isChecked
            setSettings()
        }
        binding.showreportsw.setOnCheckedChangeListener { button, isChecked ->
            setting.showreportf = isChecked
            setSettings()
        }
        binding.showadded.setOnCheckedChangeListener { button, isChecked ->
            setting.showadded = isChecked
            setSettings()
        }
        binding.showadded2.setOnCheckedChangeListener { button, isChecked ->
            setting.showadded2 = isChecked
            setSettings()
        }
        binding.show2p.setOnCheckedChangeListener { button, isChecked ->
            setting.show2p = isChecked
            setSettings()
        }
        // This first fill happens only after every listener is attached. Any switch whose default
        // state differs from the stored value therefore triggers the single write-back pass
        // described at the showAccName listener.
        setSettings()
        // Permissions are requested only when shouldAskPermissions reports true, after the screen
        // is filled.
        if (shouldAskPermissions()) {
            askPermissions(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        // The toolbar home arrow, enabled in onCreate, is sent to the back dispatcher, so it
        // behaves like the system back action.
        if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * Pushes every MySettings value into its view in one pass: switches get isChecked, counters
     * get their number, and text rows get a localized label followed by " : " and the value. This
     * method has no side effects on storage, so calling it repeatedly is harmless apart from the
     * listener write-back.
     */
    fun setSettings() {
        try {
            binding.showCounter.isChecked = setting.showCounter
            binding.show2p.isChecked = setting.show2p
            // For example, with a stored madin of X, the view shows the kapdh string, then " : ",
            // then X.
            binding.madintv.text = getString(R.string.kapdh) + " : " + setting.madin
            binding.daintv.text = getString(R.string.sarf) + " : " + setting.dain
            binding.dainp1tv.text = getString(R.string.line1) + " : " + setting.dainp1
            binding.dainp2tv.text = getString(R.string.line2) + " : " + setting.dainp2
            binding.madinp1tv.text = getString(R.string.line1) + " : " + setting.madinp1
            binding.madinp2tv.text = getString(R.string.line2) + " : " + setting.madinp2
            binding.f1tv.text = "1 : " + setting.bf1
            binding.f2tv.text = "2 : " + setting.bf2
            binding.f3tv.text = "3 : " + setting.bf3
            binding.f4tv.text = "4 : " + setting.bf4
            binding.dbldaintv.text = getString(R.string.dain) + " : " + setting.dbldain
            binding.dblmadintv.text = getString(R.string.madin) + " : " + setting.dblmadin
            binding.nct.text = setting.nameChar.toString()
            binding.fst.text = setting.sugCount.toString()
            binding.repNoteTv.text = setting.repNote
            binding.sumNoteTv.text = setting.sumNote
            binding.boundNoteTv.text = setting.boundNote
            binding.exNoteTv.text = setting.exNote
            binding.notiNoteTv.text = setting.notiNote
            binding.repf1tv.text = "1 : " + setting.rf1
            binding.repf2tv.text = "2 : " + setting.rf2
            binding.repf3tv.text = "3 : " + setting.rf3
            binding.repf4tv.text = "4 : " + setting.rf4
            binding.usebtns.isChecked = setting.usebtns
            binding.showadded.isChecked = setting.showadded
            binding.showadded2.isChecked = setting.showadded2
            binding.exsw.isChecked = setting.ex
            binding.showboundsw.isChecked = setting.showboundf
            binding.showreportsw.isChecked = setting.showreportf
            binding.showAccName.isChecked = setting.showAccName
            binding.showoldbalsw.isChecked = setting.showold
            binding.showBalInNewBoundsw.isChecked = setting.showoldinnew


        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
        }

    }

    /**
     * Accessing binding before onCreate inflates it throws UninitializedPropertyAccessException.
     * Only onCreate assigns it.
     */
    lateinit var binding: BoundsSettingBinding

    /**
     * When the activity comes back from the stopped state, onRestart runs and then onResume runs,
     * so setSettings runs twice.
     */
    override fun onRestart() {
        super.onRestart()
        setSettings()
    }

    /**
     * Refreshing here picks up values that other screens changed in MySettings while this one was
     * paused.
     */
    override fun onResume() {
        super.onResume()
        setSettings()
    }
}
