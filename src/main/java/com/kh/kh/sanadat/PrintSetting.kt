/*
 * Provides the print settings screen, which reads and writes the shared MySettings object and
 * keeps its widgets in step with it. Each radio button, switch, popup and button listener writes
 * one field of the settings and then calls setSettings, which re-reads every field and pushes it
 * back onto the views. The colour picker is an overlay with four 0..255 sliders and a hex text
 * box. The sliders feed the text box and the preview through getColorString, and typed hex text
 * moves the sliders back. The colour is written to the settings only when OK is pressed.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.SeekBar
import com.kh.kh.sanadat.databinding.PrintSettingBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissionsBT
import java.util.Locale

/**
 * Activity for the print settings screen. The settings singleton is the single source of truth,
 * and the widgets are always redrawn from it rather than read back.
 */
@SuppressLint("SetTextI18n")
class PrintSetting : BaseActivity() {

    /**
     * Assigned in onCreate, so it must not be used before then, including from attachBaseContext.
     */
    lateinit var setting: MySettings
    /**
     * Holds the context handed to attachBaseContext before the language wrapper is applied.
     */
    private var originalBaseContext: Context? = null

    /**
     * Runs before onCreate, so it fetches its own MySettings instance from newBase instead of
     * using the lateinit field. The activity then sees resources in the stored language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, setting.lang))
    }

    /**
     * Labels indexed by setting.findex. onCreate replaces them with the string resources font1 to
     * font5, so the literal values only exist before onCreate runs.
     */
    private var fontsName = arrayOf(
        "خط رقم 1",
        "خط رقم 2",
        "خط رقم 3",
        "خط رقم 4",
        "خط رقم 5"
    )
    lateinit var binding: PrintSettingBinding
    /**
     * Wires every listener first and only then calls setSettings once at the end. That final call
     * makes the widgets match the stored settings on open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrintSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.printset)
        setting = MySettings.getInstance(this)
        fontsName = arrayOf(
            getString(R.string.font1),
            getString(R.string.font2),
            getString(R.string.font3),
            getString(R.string.font4),
            getString(R.string.font5)
        )
        // pdf and print are a mirrored pair on the single isPdf flag: checking print stores isPdf
        // as false. setSettings then checks exactly one of the two.
        binding.pdf.setOnCheckedChangeListener { _, isChecked ->
            setting.isPdf = isChecked
            setSettings()
        }
        binding.print.setOnCheckedChangeListener { _, isChecked ->
            setting.isPdf = !isChecked
            setSettings()
        }
        // In these one-line listeners only the assignment sits under the if. setSettings runs on
        // both check and uncheck, so unchecking a button just redraws without changing the stored
        // value.
        binding.ssinb1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinb = 1;setSettings() }
        // connected stores 1 and other stores 0. setSettings shows the printer chooser only while
        // connected is checked.
        binding.connected.setOnCheckedChangeListener { _, b -> if (b) setting.connected = 1;setSettings() }
        binding.other.setOnCheckedChangeListener { _, b -> if (b) setting.connected = 0;setSettings() }
        binding.ssinb2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinb = 2;setSettings() }
        binding.ssinb3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinb = 3;setSettings() }
        binding.ssinb4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinb = 4;setSettings() }
        binding.ssinbl1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinbl = 1;setSettings() }
        binding.ssinbl2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinbl = 2;setSettings() }
        binding.ssinbl3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinbl = 3;setSettings() }
        binding.ssinbl4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinbl = 4;setSettings() ; }
        binding.ssinr1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinr = 1;setSettings() ; }
        binding.ssinr2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinr = 2;setSettings() ; }
        binding.ssinr3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinr = 3;setSettings() ; }
        binding.ssinr4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssinr = 4;setSettings() ; }
        binding.ssino1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssino = 1;setSettings() }
        binding.ssino2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssino = 2;setSettings() }
        binding.ssino3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssino = 3;setSettings() }
        binding.ssino4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssino = 4;setSettings() }
        binding.ssins1.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssins = 1;setSettings() }
        binding.ssins2.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssins = 2;setSettings() }
        binding.ssins3.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssins = 3;setSettings() }
        binding.ssins4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.ssins = 4;setSettings() }
        // Page codes are 1 for a4, 2 for m80 and 3 for a480m. setSettings maps these same numbers
        // back to the buttons.
        binding.a4.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.page = 1;setSettings() }
        binding.m80.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.page = 2;setSettings() }
        binding.a480m.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setting.page = 3;setSettings() }
        // These switches copy their state straight into the matching boolean setting.
        binding.showdatasw.setOnCheckedChangeListener { _, isChecked -> setting.showdata = isChecked;setSettings() }
        binding.showdetsw.setOnCheckedChangeListener { _, isChecked -> setting.showdet = isChecked;setSettings() }
        binding.showtimesw.setOnCheckedChangeListener { _, isChecked -> setting.showtime = isChecked;setSettings() }
        binding.showdatesw.setOnCheckedChangeListener { _, isChecked -> setting.showdate = isChecked;setSettings() }
        binding.addnotesw.setOnCheckedChangeListener { _, isChecked -> setting.addnote = isChecked;setSettings() }
        // Only shows the picker overlay. Nothing is saved until colorOkBtn is pressed.
        binding.btnColorPicker.setOnClickListener {
            binding.colorLayout.colorSelector.visibility = View.VISIBLE
        }

        // Each menu item id equals its index in fontsName (0..4), so itemId can be stored as
        // findex and used directly as an array index.
        binding.ftypes.setOnClickListener {
            val popup = PopupMenu(this, binding.ftypes)
            popup.menu.add(0, 0, 0, getString(R.string.font1))
            popup.menu.add(1, 1, 1, getString(R.string.font2))
            popup.menu.add(2, 2, 2, getString(R.string.font3))
            popup.menu.add(3, 3, 3, getString(R.string.font4))
            popup.menu.add(4, 4, 4, getString(R.string.font5))
            popup.setOnMenuItemClickListener {
                setting.findex = it.itemId
                binding.ftt.text = fontsName[it.itemId]
                setSettings()
                true
            }
            popup.show()
        }
        // Asks for Bluetooth permissions before the picker. The callback calls setSettings so
        // printertv shows the newly stored printer name and address.
        binding.selectPrinter.setOnClickListener {
            askPermissionsBT(this)
            BT.selectPrinter(this, this) {
                setSettings()
            }
        }
        binding.vedioUrlLayout.linkTextView.text = "شاهد الشرح على يوتيوب"
        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            Dialogs.openUrl(this, "https://www.youtube.com/watch?v=2yw4epvvQ18")
        }
        // Steps fs by 1 and only while it is below 5. For example, 4 becomes 5, and further
        // presses leave 5 unchanged. setSettings still redraws each time.
        binding.addfs.setOnClickListener { if (setting.fs < 5f) setting.fs += 1f;setSettings() }
        // Mirror of the plus button with a floor of -5. For example, -4 becomes -5, and pressing
        // again keeps -5.
        binding.minusfs.setOnClickListener { if (setting.fs > -5f) setting.fs += -1f;setSettings() }
        binding.colorLayout.strColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Accepts RRGGBB or AARRGGBB hex text and moves the sliders to match
            override fun afterTextChanged(s: Editable) {
                // Lengths other than 6 or 8 are ignored. Any non-hex pair makes toInt(16) throw,
                // which is swallowed, so pairs already applied keep their new slider values. For
                // example, "FF8000" sets alpha 255, red 255, green 128 and blue 0.
                try {
                    if (s.length == 6) {
                        binding.colorLayout.colorA.progress = 255
                        binding.colorLayout.colorR.progress = s.substring(0..1).toInt(16)
                        binding.colorLayout.colorG.progress = s.substring(2..3).toInt(16)
                        binding.colorLayout.colorB.progress = s.substring(4..5).toInt(16)
                    } else if (s.length == 8) {
                        binding.colorLayout.colorA.progress = s.substring(0..1).toInt(16)
                        binding.colorLayout.colorR.progress = s.substring(2..3).toInt(16)
                        binding.colorLayout.colorG.progress = s.substring(4..5).toInt(16)
                        binding.colorLayout.colorB.progress = s.substring(6..7).toInt(16)
                    }
                } catch (e: Exception) {
                }
            }
        })
        // Max is 255 on all four sliders, so getColorString's 255 * progress / max reduces to
        // progress itself.
        binding.colorLayout.colorA.max = 255
        binding.colorLayout.colorA.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val color: String = getColorString()
                // The text box shows the value without '#' and in upper case, for example
                // "FF8000FF". That 8-character form is one afterTextChanged accepts.
                binding.colorLayout.strColor.setText(color.replace("#", "").uppercase(Locale.ROOT))
                binding.colorLayout.btnColorPreview.setBackgroundColor(Color.parseColor(color))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.colorLayout.colorR.max = 255
        binding.colorLayout.colorR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val color: String = getColorString()
                binding.colorLayout.strColor.setText(color.replace("#", "").uppercase(Locale.ROOT))
                binding.colorLayout.btnColorPreview.setBackgroundColor(Color.parseColor(color))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.colorLayout.colorG.max = 255
        binding.colorLayout.colorG.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val color = getColorString()
                binding.colorLayout.strColor.setText(color.replace("#", "").uppercase(Locale.ROOT))
                binding.colorLayout.btnColorPreview.setBackgroundColor(Color.parseColor(color))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.colorLayout.colorB.max = 255
        binding.colorLayout.colorB.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val color = getColorString()
                binding.colorLayout.strColor.setText(color.replace("#", "").uppercase(Locale.ROOT))
                binding.colorLayout.btnColorPreview.setBackgroundColor(Color.parseColor(color))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Hides the overlay without touching setting.color. The sliders keep their unsaved values
        // until the next time the overlay is opened.
        binding.colorLayout.colorCancelBtn.setOnClickListener {
            binding.colorLayout.colorSelector.visibility = View.GONE
        }
        // The only path that stores a picked colour. It saves the #AARRGGBB string and then
        // redraws both previews from it.
        binding.colorLayout.colorOkBtn.setOnClickListener {
            val color = getColorString()
            setting.color = color
            setSettings()
            binding.colorLayout.colorSelector.visibility = View.GONE
        }
        // The switch is inverted relative to the setting: checked stores oneheader as false.
        // setSettings applies the same inversion when redrawing.
        binding.oneheadersw.setOnCheckedChangeListener { _, isChecked ->
            setting.oneheader = !isChecked
            setSettings()
        }
        binding.showidsw.setOnCheckedChangeListener { _, isChecked ->
            setting.showid = isChecked
            setSettings()
        }
        binding.showPhonesw.setOnCheckedChangeListener { _, isChecked ->
            setting.showPhone = isChecked
            setSettings()
        }
        setSettings()
    }

    /**
     * The action bar up arrow is routed to the back dispatcher, so it leaves the screen the same
     * way as the system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds "#AARRGGBB" from the four sliders, each scaled to 0..255 and written as two lowercase
     * hex digits. Color.parseColor accepts this format.
     */
    fun getColorString(): String {
        var a = Integer.toHexString(
            255 * binding.colorLayout.colorA.progress / binding.colorLayout.colorA.max
        )
        // toHexString drops leading zeros, so values below 16 are padded. For example, 10 gives
        // "a", which becomes "0a" and keeps each channel two characters wide.
        if (a.length == 1) {
            a = "0$a"
        }
        var r = Integer.toHexString(
            255 * binding.colorLayout.colorR.progress / binding.colorLayout.colorR.max
        )
        if (r.length == 1) {
            r = "0$r"
        }
        var g = Integer.toHexString(
            255 * binding.colorLayout.colorG.progress / binding.colorLayout.colorG.max
        )
        if (g.length == 1) {
            g = "0$g"
        }
        var b = Integer.toHexString(
            255 * binding.colorLayout.colorB.progress / binding.colorLayout.colorB.max
        )
        if (b.length == 1) {
            b = "0$b"
        }
        return "#$a$r$g$b"
    }

    @SuppressLint("SetTextI18n")
    fun setSettings() {
        // One try wraps the whole redraw. If parseColor rejects the stored colour or findex is
        // outside 0..4, the remaining widgets are left as they were and a toast shows the
        // exception message.
        try {
            binding.colorpreview.setBackgroundColor(
                Color.parseColor(
                    setting.color
                )
            )
            binding.colorLayout.btnColorPreview.setBackgroundColor(
                Color.parseColor(
                    setting.color
                )
            )
            binding.fst.text = setting.fs.toString()
            // findex must be 0..4 to index fontsName.
            binding.ftt.text = fontsName[setting.findex]
            binding.connected.isChecked = setting.connected == 1
            binding.other.isChecked = setting.connected == 0
            val address = setting.btAddress
            val name = setting.btName
            // Name and address are shown on two lines, using whatever strings are stored,
            // including empty ones.
            binding.printertv.text = "$name\n$address"
            binding.chosePrinter.visibility =
                if (binding.connected.isChecked) View.VISIBLE else View.GONE
            binding.ssinb1.isChecked = setting.ssinb == 1
            binding.ssinb2.isChecked = setting.ssinb == 2
            binding.ssinb3.isChecked = setting.ssinb == 3
            binding.ssinb4.isChecked = setting.ssinb == 4
            binding.ssinbl1.isChecked = setting.ssinbl == 1
            binding.ssinbl2.isChecked = setting.ssinbl == 2
            binding.ssinbl3.isChecked = setting.ssinbl == 3
            binding.ssinbl4.isChecked = setting.ssinbl == 4
            binding.ssinr1.isChecked = setting.ssinr == 1
            binding.ssinr2.isChecked = setting.ssinr == 2
            binding.ssinr3.isChecked = setting.ssinr == 3
            binding.ssinr4.isChecked = setting.ssinr == 4
            binding.ssins1.isChecked = setting.ssins == 1
            binding.ssins2.isChecked = setting.ssins == 2
            binding.ssins3.isChecked = setting.ssins == 3
            binding.ssins4.isChecked = setting.ssins == 4
            binding.ssino1.isChecked = setting.ssino == 1
            binding.ssino2.isChecked = setting.ssino == 2
            binding.ssino3.isChecked = setting.ssino == 3
            binding.ssino4.isChecked = setting.ssino == 4
            binding.a4.isChecked = setting.page == 1
            binding.a480m.isChecked = setting.page == 3
            binding.m80.isChecked = setting.page == 2
            binding.showPhonesw.isChecked = setting.showPhone
            binding.pdf.isChecked = setting.isPdf
            binding.print.isChecked = !setting.isPdf
            binding.showdatasw.isChecked = setting.showdata
            binding.showtimesw.isChecked = setting.showtime
            binding.showdatesw.isChecked = setting.showdate
            binding.addnotesw.isChecked = setting.addnote
            binding.showidsw.isChecked = setting.showid
            binding.showdetsw.isChecked = setting.showdet
            // Same inversion as the oneheadersw listener, so the switch shows checked when
            // oneheader is false.
            binding.oneheadersw.isChecked = !setting.oneheader
        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
        }
    }

    /**
     * Redraws on return to this activity so values changed elsewhere show up.
     */
    override fun onRestart() {
        super.onRestart()
        setSettings()
    }

    /**
     * Refreshes the widgets from the settings every time the screen comes to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setSettings()
    }
}
