/*
 * An activity screen for editing bill preferences held in the MySettings singleton. Each switch or
 * button writes one MySettings field and then calls setSettings, which reads every field back and
 * pushes it into the views, so the screen shows stored values rather than widget state. Text and
 * number values are edited through Dialogs.setSettingsDialog, chosen by a string key, with
 * setSettings passed as the callback. The language is applied in attachBaseContext before onCreate
 * builds the views, and setSettings runs again on onResume and onRestart.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.BillSettingBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.shouldAskPermissions
import java.math.RoundingMode

@SuppressLint("SetTextI18n")
class BillSetting : BaseActivity() {

    /**
     * View binding inflated in onCreate; it must not be touched before that, which includes
     * setSettings.
     */
    lateinit var binding : BillSettingBinding
    /**
     * Shared settings object; every listener writes to it and setSettings reads from it, so the
     * two stay in step.
     */
    lateinit var setting : MySettings

    /**
     * Context received before the language wrapper is applied.
     */
    private var originalBaseContext: Context? = null

    /**
     * Runs before onCreate, so the activity itself cannot act as a context yet; the language is
     * read through newBase instead.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val mySettings = MySettings.getInstance(newBase)
        val languageCode = mySettings.lang
        // The wrapped context becomes the base, so getString calls in this activity resolve in the
        // stored language.
        super.attachBaseContext(applyLanguage(newBase,languageCode))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BillSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.billset)
        setting = MySettings.getInstance(this)
        binding.addIS.setOnClickListener {
            // Growth is only allowed while the size is below 10; the value is sent through a
            // string and BigDecimal with one decimal place, rounded down, to drop float noise,
            // e.g. 3.37 becomes 3.3.
            if (setting.codeSize < 10f) {
                setting.codeSize =
                    (setting.codeSize +1).toString().toBigDecimal().setScale(1, RoundingMode.DOWN).toFloat()
            }
            setSettings()
        }
        binding.minusIS.setOnClickListener {
            // Shrinking is only allowed while the size is above 1, so stepping down from 4.0 stops
            // at 1.0.
            if (setting.codeSize > 1f ) {
                setting.codeSize =
                    (setting.codeSize -1).toString().toBigDecimal().setScale(1, RoundingMode.DOWN).toFloat()
            }
            setSettings()
        }
        binding.isStore.setOnCheckedChangeListener { _, isChecked ->
            setting.isStore = isChecked
            setSettings()
        }
        binding.showAmountTotal.setOnCheckedChangeListener { _, isChecked ->
            setting.showAmountTotal = isChecked
            setSettings()
        }
        binding.exdateActivation.setOnCheckedChangeListener { _, isChecked ->
            setting.exdateActivation = isChecked
            setSettings()
        }
        binding.showExdateInBill.setOnCheckedChangeListener { _, isChecked ->
            setting.showExdateInBill = isChecked
            setSettings()
        }
        binding.bonusadw.setOnCheckedChangeListener { _, isChecked ->
            setting.bonusad = isChecked
            setSettings()
        }
        binding.discountPersw.setOnCheckedChangeListener { _, isChecked ->
            setting.discountPer = isChecked
            setSettings()
        }
        binding.isunit.setOnCheckedChangeListener { _, isChecked ->
            setting.isunit = isChecked
            setSettings()
        }
        binding.addtax.setOnCheckedChangeListener { _, isChecked ->
            setting.addtax = isChecked
            setSettings()
        }
        binding.showmore.setOnCheckedChangeListener { _, isChecked ->
            setting.showmore = isChecked
            setSettings()
        }
        binding.multiProds.setOnCheckedChangeListener { _, isChecked ->
            setting.multiProds = isChecked
            setSettings()
        }
        binding.bonussw.setOnCheckedChangeListener { _, isChecked ->
            setting.isBonus = isChecked
            setSettings()
        }
        binding.showCodeSw.setOnCheckedChangeListener { _, isChecked ->
            setting.showCode = isChecked
            setSettings()
        }
        binding.discountsw.setOnCheckedChangeListener { _, isChecked ->
            setting.isDiscount = isChecked
            setSettings()
        }
        binding.billNote.setOnClickListener {
            // The key names the setting the dialog edits; the callback re-reads MySettings so the
            // new text shows on screen.
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.billnote), "billNote") {
                setSettings()
            }
        }
        binding.sellerLy.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.seller), "seller") {
                setSettings()
            }
        }
        binding.vatLy.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.taxnum), "vat") {
                setSettings()
            }
        }
        binding.freeBillTitleLy.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.freebillvocab), "freeTitle") {
                setSettings()
            }
        }
        binding.freeBillNameLy.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.freebillname), "freeName") {
                setSettings()
            }
        }

        binding.billLyf1.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.billsig1), "billf1") {
                setSettings()
            }
        }
        binding.billLyf2.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.billsig2), "billf2") {
                setSettings()
            }
        }
        binding.billLyf3.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.billsig3), "billf3") {
                setSettings()
            }
        }
        binding.billLyf4.setOnClickListener{
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.billsig4), "billf4") {
                setSettings()
            }
        }

        binding.bill1ly.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.sellbillvoc), "bill1") {
                setSettings()
            }
        }
        binding.bill2ly.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.buybillvoc), "bill2") {
                setSettings()
            }
        }
        binding.offerly.setOnClickListener {
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.offervocab), "offer") {
                setSettings()
            }
        }


        binding.defbouns.setOnClickListener {
            // Shown by setSettings with a trailing percent sign.
            Dialogs.setSettingsDialog(this@BillSetting, this@BillSetting, getString(R.string.taxpers), "defbouns") {
                setSettings()
            }
        }

        // The switch shows "allow selling", the stored flag is the inverse
        binding.dontSell.setOnCheckedChangeListener{ _, boolean ->
            setting.dontSell = !boolean
            setSettings()
        }

        // Writes the raw switch state, unlike the inverted dontSell switch above.
        binding.showprodsw.setOnCheckedChangeListener { _, b -> setting.showprod = b
            setSettings()
        }
        binding.repeatBarcode.setOnCheckedChangeListener { _, b ->
            setting.repeatBarcode = b
            setSettings()
        }
        binding.showbillsw.setOnCheckedChangeListener { _, b -> setting.showbillf = b
            setSettings()
        }

        // Listeners are already attached here, so any switch whose stored value differs from its
        // layout default fires its listener, writes back the value it was just given and calls
        // setSettings again; CompoundButton only fires on a real change, so the calls stop.
        setSettings()
        // Permissions are requested only after the views hold their stored values.
        if (shouldAskPermissions()) {
            askPermissions(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate is routed to the back dispatcher and returns true to
        // consume the event; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        }else {super.onOptionsItemSelected(item)}
    }

    /**
     * onRestart is followed by onStart and onResume, so coming back to this screen refreshes the
     * views twice.
     */
    override fun onRestart() {
        super.onRestart()
        setSettings()
    }
    /**
     * Also runs right after onCreate, which picks up values that another screen changed while this
     * one was paused.
     */
    override fun onResume() {
        super.onResume()
        setSettings()
    }

    /**
     * Copies every MySettings field into its view. Listeners call it after each change, so it must
     * stay free of side effects on the settings themselves.
     */
    @SuppressLint("SetTextI18n")
    fun setSettings() {
        try {

            binding.codeSizeSt.text = setting.codeSize.toString()
            binding.repeatBarcode.isChecked = setting.repeatBarcode
            binding.exdateActivation.isChecked = setting.exdateActivation
            binding.showExdateInBill.isChecked = setting.showExdateInBill
            binding.addtax.isChecked = setting.addtax
            binding.bonusadw.isChecked = setting.bonusad
            binding.discountPersw.isChecked = setting.discountPer
            binding.showmore.isChecked = setting.showmore
            binding.billNoteTv.text = setting.billNote
            // Each label is built as a localized prefix, " : " and the stored value, e.g. a stored
            // value of 5 shows as the offer label, then " : 5".
            binding.offertv.text = this@BillSetting.getString(R.string.offer) +" : "+ setting.offer.toString()
            binding.bill1tv.text = this@BillSetting.getString(R.string.sell) +" : "+ setting.bill1.toString()
            binding.bill2tv.text = this@BillSetting.getString(R.string.buy) +" : "+ setting.bill2.toString()
            binding.freeBillName.text = this@BillSetting.getString(R.string.named) +" : "+ setting.freeName.toString()
            binding.freeBillTitle.text = this@BillSetting.getString(R.string.vocab) +" : "+ setting.freeTitle.toString()
            // A stored value of 10 is shown with a percent sign appended.
            binding.defbounstv.text = this@BillSetting.getString(R.string.defpers) +" : "+ setting.defbouns.toString() +"%"
            // Signature lines are numbered 1 to 4, with no localized label.
            binding.billf1tv.text = "1 : "+setting.billf1.toString()
            binding.billf2tv.text = "2 : "+setting.billf2.toString()
            binding.billf3tv.text = "3 : "+setting.billf3.toString()
            binding.billf4tv.text = "4 : "+setting.billf4.toString()
            binding.vatTv.text = setting.vat
            binding.sellerTv.text = setting.seller
            binding.isunit.isChecked = setting.isunit
            binding.showCodeSw.isChecked = setting.showCode
            binding.multiProds.isChecked = setting.multiProds
            // Inverted to match the listener, which stores the opposite of the switch state.
            binding.dontSell.isChecked = !setting.dontSell
            binding.showAmountTotal.isChecked = setting.showAmountTotal
            binding.bonussw.isChecked = setting.isBonus
            binding.discountsw.isChecked = setting.isDiscount
            binding.showbillsw.isChecked = setting.showbillf
            binding.isStore.isChecked = setting.isStore
            binding.showprodsw.isChecked = setting.showprod
        }catch (e: Exception){
            // Any failure while reading or assigning aborts the rest of the refresh and shows the
            // exception message as a toast; views after the failing line keep their old state.
            Dialogs.loadToast(this, e.message)
        }
    }

}
