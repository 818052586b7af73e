package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.kh.kh.sanadat.databinding.MsgSettingBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getAppList
import java.math.RoundingMode

/**
 * Screen for message-sending options: every control writes straight into the shared MySettings
 * instance and then calls setSettings, which rebuilds the whole view state from those settings.
 */
class MsgSetting : BaseActivity() {
    lateinit var binding: MsgSettingBinding
    lateinit var setting: MySettings
    private lateinit var originalBaseContext: Context

    override fun attachBaseContext(newBase: Context) {
        // Keeps the unwrapped context before the language wrapper is applied.
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        // The language has to be applied before super so that resources and the string lookups in
        // onCreate use the chosen locale.
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MsgSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.msgset)
        // setting must be assigned before any listener can fire or setSettings runs, since both
        // read it without a null check.
        setting = MySettings.getInstance(this)
        // When setSettings sets isChecked to a different value, this listener fires again and
        // re-enters setSettings. Re-entry stops once every view matches the settings, because
        // isChecked only triggers a listener on a real state change.
        binding.toNum.setOnCheckedChangeListener { compoundButton, b ->
            setting.toNum = b
            setSettings()
        }

        binding.formalw.setOnCheckedChangeListener { compoundButton, b ->
            setting.formalw = b
            setSettings()
        }

        // toNum and toOther are complementary views of the same flag, so both listeners write
        // setting.toNum, one of them negated.
        binding.toOther.setOnCheckedChangeListener { compoundButton, b ->
            setting.toNum = !b
            setSettings()
        }
        // The wh options only act when checked, so the option being deselected leaves wh
        // unchanged. For example, choosing whb sets wh to 2 and setSettings then unchecks whg.
        binding.whg.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setting.wh = 1
                // Choosing option 1 or 2 also forces formalw to true, while option 3 leaves
                // formalw as it was.
                setting.formalw = b
            }
            setSettings()
        }
        binding.whb.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setting.wh = 2
                setting.formalw = b
            }
            setSettings()
        }
        binding.who.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setting.wh = 3
            }
            setSettings()
        }
        binding.asDoc.setOnCheckedChangeListener { compoundButton, b ->
            setting.sendImage = b
            setSettings()
        }
        binding.asMsg.setOnCheckedChangeListener { compoundButton, b ->
            setting.sendImage = !b
            setSettings()
        }
        // asbound and asnoti are a negated pair on sendNoti, like asMsg/asDoc on sendImage and
        // aspdf/asimg on isImage.
        binding.asbound.setOnCheckedChangeListener { compoundButton, b ->
            setting.sendNoti = !b
            setSettings()
        }
        binding.asnoti.setOnCheckedChangeListener { compoundButton, b ->
            setting.sendNoti = b
            setSettings()
        }
        binding.asimg.setOnCheckedChangeListener { compoundButton, b ->
            setting.isImage = b
            setSettings()
        }
        binding.aspdf.setOnCheckedChangeListener { compoundButton, b ->
            setting.isImage = !b
            setSettings()
        }
        binding.keyly.setOnClickListener {
            // The string passed after the title names the setting being edited, and the trailing
            // lambda refreshes the screen once the dialog reports back.
            Dialogs.setSettingsDialog(this, this, getString(R.string.contkey), "key") {
                setSettings()
            }
        }
        binding.msgend.setOnClickListener {
            Dialogs.setSettingsDialog(this, this, getString(R.string.msgfooter), "msgend") {
                setSettings()
            }
        }
        binding.msg.setOnClickListener {
            Dialogs.setSettingsDialog(this, this, getString(R.string.msgheader), "msg") {
                setSettings()
            }
        }
        binding.madinmsg.setOnClickListener {
            Dialogs.setSettingsDialog(
                this,
                this,
                getString(R.string.madinmsgstart), "madinmsg"
            ) {
                setSettings()
            }
        }
        binding.dainmsg.setOnClickListener {
            Dialogs.setSettingsDialog(this, this, getString(R.string.dainmsgstart), "dainmsg") {
                setSettings()
            }
        }
        binding.chosWH.setOnClickListener {
            val popup = PopupMenu(this, binding.chosWH)
            val list = getAppList(this)
            // Each item's group, id and order are its index, so itemId maps straight back into
            // list in the click handler.
            for (i in list.indices) {
                popup.menu.add(i, i, i, list[i])
            }
            popup.setOnMenuItemClickListener { item ->
                val id = item.itemId
                // The chosen app name becomes wpn, which is shown in wpnTV and only visible while
                // wh is 3.
                setting.wpn = list[id]
                setSettings()
                true
            }
            popup.show()
        }
        binding.showDateInMsg.setOnCheckedChangeListener { compoundButton, b ->
            setting.showDateInMsg = b
            setSettings()
        }
        binding.showNameInMsg.setOnCheckedChangeListener { compoundButton, b ->
            setting.showNameInMsg = b
            setSettings()
        }
        binding.showDocIdInMsg.setOnCheckedChangeListener { compoundButton, b ->
            setting.showDocIdInMsg = b
            setSettings()
        }
        binding.addIS.setOnClickListener {
            val imageSize = setting.imageSize
            // The check comes before the step, so 295 can still become 305. Rounding down to one
            // decimal trims float noise; for example, 12.37 + 10 gives 22.3.
            if (imageSize < 300) {
                setting.imageSize = (imageSize + 10).toBigDecimal().setScale(1, RoundingMode.DOWN).toFloat()
            }
            setSettings()
        }
        binding.minusIS.setOnClickListener {
            val imageSize = setting.imageSize
            // A size below 10 is left unchanged, so stepping down from 15.5 stops at 5.5 and never
            // goes negative.
            if (imageSize >= 10) {
                setting.imageSize = (imageSize - 10).toBigDecimal().setScale(1, RoundingMode.DOWN).toFloat()
            }
            setSettings()
        }
        binding.addIR.setOnClickListener {
            var imageRes = setting.imageRes
            // With this check before the increment, imageRes tops out at 10. With the decrement's
            // check at -6, the lowest reachable value is -7.
            if (imageRes < 10) {
                imageRes++
                setting.imageRes = imageRes
            }
            setSettings()
        }
        binding.minusIR.setOnClickListener {
            var imageRes = setting.imageRes
            if (imageRes >= -6) {
                imageRes--
                setting.imageRes = imageRes
            }
            setSettings()
        }

        // Initial sync of all views with the stored settings; this also fires each listener once
        // for views whose default state differs.
        setSettings()
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes the views when the activity comes back from being stopped.
        setSettings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the action-bar up arrow through the same back handling as the system back
                // button.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        setSettings()
    }

    /**
     * Pushes every setting into its view, in one pass, and is the only place the UI is updated
     * from settings. Any exception while doing so is shown as a toast rather than crashing the
     * screen.
     */
    fun setSettings() {
        try {
            binding.showNameInMsg.isChecked = setting.showNameInMsg
            binding.showDocIdInMsg.isChecked = setting.showDocIdInMsg
            binding.showDateInMsg.isChecked = setting.showDateInMsg
            // Both members of each pair are set, so exactly one of them ends up checked.
            binding.asMsg.isChecked = !setting.sendImage
            binding.asDoc.isChecked = setting.sendImage
            binding.aspdf.isChecked = !setting.isImage
            binding.asimg.isChecked = setting.isImage
            binding.asbound.isChecked = !setting.sendNoti
            binding.asnoti.isChecked = setting.sendNoti
            binding.formalw.isChecked = setting.formalw
            binding.madinmsgtv.text = getString(R.string.madin)+ " : " + setting.madinmsg
            binding.dainmsgtv.text = getString(R.string.dain)+ " : " + setting.dainmsg
            binding.imgSizeSt.text = setting.imageSize.toString()
            binding.imgResSt.text = setting.imageRes.toString()
            binding.keytv.text = setting.key
            binding.msgtv.text = setting.msg
            binding.msgendtv.text = setting.msgend
            binding.whg.isChecked = setting.wh == 1
            binding.whb.isChecked = setting.wh == 2
            // A wh value other than 1, 2 or 3 leaves all three options unchecked and hides wpnLay.
            binding.who.isChecked = setting.wh == 3
            binding.wpnLay.visibility = if (setting.wh == 3) View.VISIBLE else View.GONE
            binding.wpnTV.text = setting.wpn
            binding.toNum.isChecked = setting.toNum
            binding.toOther.isChecked = !setting.toNum
        } catch (ee: Exception) {
            Dialogs.loadToast(this, ee.message)
        }
    }
}
