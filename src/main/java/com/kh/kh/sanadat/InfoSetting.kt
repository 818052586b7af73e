/*
 * Lets the user view and edit stored personal data: Arabic and English names and addresses,
 * phones, three images (header, khatm, signature) and three size values, all held in MySettings.
 * Every edit follows one path: a handler changes `setting` or its prefs, then calls setSettings,
 * which reads every value back and repaints the views. The same refresh also runs on create,
 * restart, resume and after each picker result. Picked images go through onActivityResult and
 * saveImage, which shrinks them, writes a PNG and stores its absolute path. Text fields are edited
 * in a dialog that writes straight into the shared preferences under a key name.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.kh.kh.sanadat.databinding.InfoSettingBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.containsArabicPhraseOrNumber
import com.kh.kh.sanadat.models.shouldAskPermissions
import com.kh.kh.sanadat.models.signatureRouter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class InfoSetting : BaseActivity() {

    /****************************************************************** Properties */
    lateinit var binding: InfoSettingBinding
    lateinit var setting: MySettings
    private var company: String = ""
    private var header: String = ""
    private var originalBaseContext: Context? = null
    /**
     * Request codes passed to the picker and read back in onActivityResult; they must differ,
     * because code 3 selects khatmPath and any other code selects header.
     */
    private val headerCode: Int = 2
    private val khatm: Int = 3


    /***************************************************************** Overrides */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InfoSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.personaldata)
        setting = MySettings.getInstance(this)

        // Each delete button clears one stored image path; the repaint then shows the placeholder
        // drawable in place of that image.
        binding.del.setOnClickListener { setting.header = ""; setSettings()}
        binding.del2.setOnClickListener { setting.khatmPath = ""; setSettings() }
        binding.del3.setOnClickListener { setting.sigPath = ""; setSettings() }

        // Sizes change in steps of 1. Increase only runs while the value is below 20 and decrease
        // only while it is above 0, so a value that starts as a whole number stays within 0 to 20
        // (19 goes to 20, then stops).
        binding.addls.setOnClickListener { val logoSize = setting.logoSize; if (logoSize < 20f) setting.logoSize = logoSize + 1; setSettings() }
        binding.minusls.setOnClickListener { val sinSize = setting.logoSize; if (sinSize > 0f) setting.logoSize = sinSize + -1; setSettings() }
        binding.addss.setOnClickListener { val sinSize = setting.sinSize; if (sinSize < 20f) setting.sinSize = sinSize + 1; setSettings() }
        binding.minusss.setOnClickListener { val sinSize = setting.sinSize; if (sinSize > 0f) setting.sinSize = sinSize + -1; setSettings() }
        binding.addks.setOnClickListener { val sinSize = setting.khSize; if (sinSize < 20f) setting.khSize = sinSize + 1; setSettings() }
        binding.minusks.setOnClickListener { val sinSize = setting.khSize; if (sinSize > 0f) setting.khSize = sinSize + -1; setSettings() }

        binding.headerLY.setOnClickListener { choosePhotoForHeader(headerCode) }
        binding.headerLY2.setOnClickListener { choosePhotoForHeader(khatm) }
        // The signature is handled by signatureRouter, not by choosePhotoForHeader, so it never
        // reaches the request-code switch in onActivityResult.
        binding.headerLY3.setOnClickListener { signatureRouter(this, this) }
        binding.nameLY.setOnClickListener { val s = getString(R.string.arname); showDialog(s, "name") }
        binding.nameenLY.setOnClickListener { val s = getString(R.string.enname); showDialog(s, "nameEn") }
        binding.phones.setOnClickListener { val s = getString(R.string.phones); showDialog(s, "phone") }
        binding.address.setOnClickListener { val s = getString(R.string.araddress); showDialog(s, "address") }
        binding.addressen.setOnClickListener { val s = getString(R.string.enaddress); showDialog(s, "addressEn") }
        // Initial paint before any permission prompt, so the screen shows stored values even if
        // the user declines.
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

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results skip saving, but the screen is still refreshed afterwards.
        if (resultCode == RESULT_OK && data?.data != null) {
            val uri = data.data  // Use ?.let for safe handling

            uri?.let {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                    // Save the image
                    val pt = saveImage(bitmap)

                    // For example, code 3 stores the saved file as khatmPath; code 2 stores it as
                    // header.
                    when (requestCode) {
                        khatm -> setting.khatmPath = pt
                        else -> setting.header = pt
                    }

                    Dialogs.loadToast(this, "Image Saved!$pt")

                } catch (e: IOException) {
                    e.printStackTrace()
                    Dialogs.loadToast(this, "Failed!")
                }
            } ?: Log.e("onActivityResult", "Received null URI")
        }
        setSettings()
    }

    override fun onRestart() {
        super.onRestart()
        setSettings()
    }

    override fun onResume() {
        super.onResume()
        setSettings()
    }


    /***************************************************************** Functions */
    private fun setSettings() {
        try {
            // This local khatm holds the stored path string and hides the Int request-code field
            // of the same name within this method.
            val khatm = setting.khatmPath
            val signa = setting.sigPath

            header = setting.header
            binding.phonestv.text = setting.ph
            binding.addresstv.text = setting.ard
            binding.addresstven.text = setting.end
            company = setting.arn

            binding.nameSTen.text = setting.enn

            binding.lst.text = setting.logoSize.toString()
            binding.sst.text = setting.sinSize.toString()
            binding.kst.text = setting.khSize.toString()

            binding.nameST.text = company

            // Each image view decodes its stored file at full size whenever the path names an
            // existing file; otherwise the bundled placeholder is shown.
            val photoFile = File(header)
            if (photoFile.exists()) {
                val pp = BitmapFactory.decodeFile(photoFile.absolutePath)
                binding.logoimg.setImageBitmap(pp)
            } else binding.logoimg.setImageResource(R.drawable.smaracount)


            val photoFile2 = File(khatm)
            if (photoFile2.exists()) {
                val pp = BitmapFactory.decodeFile(photoFile2.absolutePath)
                binding.logoimg2.setImageBitmap(pp)
            } else binding.logoimg2.setImageResource(R.drawable.smaracount)

            val photoFile3 = File(signa)
            if (photoFile3.exists()) {
                val pp = BitmapFactory.decodeFile(photoFile3.absolutePath)
                binding.logoimg3.setImageBitmap(pp)
            } else binding.logoimg3.setImageResource(R.drawable.smaracount)
        }catch (e : Exception){Dialogs.loadToast(this, e.message)}
    }

    /**
     * t is the label shown in the dialog, and n is the preferences key that is read to prefill the
     * field and then written on save; setSettings reads the same data back through MySettings.
     */
    private fun showDialog(t: String, n: String) {
        try {
            val builder = AlertDialog.Builder(this)
            val viewGroup: View = layoutInflater.inflate(R.layout.hellopage, null)

            val c: EditText = viewGroup.findViewById(R.id.sname)
            val q: Button = viewGroup.findViewById(R.id.send)
            val txt1: TextView = viewGroup.findViewById(R.id.txt1)
            txt1.text = "${getString(R.string.write)} $t"
            c.hint = "${getString(R.string.write)} $t"
            builder.setView(viewGroup)
            val alertDialog = builder.create()
            alertDialog.setTitle(t)
            alertDialog.show()
            c.setText(setting.prefs.getString(n, "").toString())

            q.setOnClickListener {
                // While the helper returns true for the entered text, the dialog stays open with
                // an error on the field and nothing is saved.
                if (containsArabicPhraseOrNumber(arrayOf(c.text.toString()))) {
                    c.error = "لا يمكنك استخدام هذه البيانات"
                } else {
                    alertDialog.dismiss()
                    // apply() writes asynchronously, but the in-memory preferences are updated at
                    // once, so the setSettings call right after it already sees the new value.
                    val mySharedPreferences: SharedPreferences.Editor = setting.prefs.edit()
                    mySharedPreferences.putString(n, c.text.toString())
                    mySharedPreferences.apply()
                    setSettings()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs before onCreate, so the `setting` field is not yet assigned; the language is read
     * through a fresh MySettings lookup on newBase and applied to the context the activity is
     * built on.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val lang = MySettings.getInstance(newBase).lang // Get the desired language code
        val context: Context = applyLanguage(newBase, lang)
        super.attachBaseContext(context)
    }

    /**
     * Scales the bitmap so its height is at most 400 while keeping the aspect ratio, writes it as
     * a PNG under a smart_accountant folder and returns the file's absolute path.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()

        val myb = BigDecimal(myBitmap.width)
        val myac = myb.setScale(4, RoundingMode.HALF_UP)
        val myb2 = BigDecimal(myBitmap.height)
        val myac2 = myb2.setScale(4, RoundingMode.HALF_UP)
        // divide keeps the dividend's scale of 4, so the ratio has four decimals. For example,
        // 1000×800 gives 1.2500.
        val div = myac.divide(myac2, RoundingMode.HALF_EVEN)

        // Only tall images are scaled: 1000×800 becomes 1.2500×400 = 500 wide by 400 high. An
        // image 400 high or less keeps its size, even if it is very wide.
        val fx = if (myBitmap.height > 400) {
            val g = div.multiply(BigDecimal(400))
            val g2 = g.setScale(4, RoundingMode.HALF_UP).setScale(0, RoundingMode.HALF_UP).toString()
            // Very narrow images would round to 0 width, which createScaledBitmap rejects. For
            // example, 1×2000 gives 0.0005×400 = 0.2, which rounds to 0 and is raised to 1.
            g2.toInt().coerceAtLeast(1)
        } else myBitmap.width

        val fy = if (myBitmap.height > 400) {
            400 // Cap the height at 400
        } else myBitmap.height

        Log.e("this size", "width : ${myBitmap.width}   height : ${myBitmap.height} av : $div")
        Log.e("this size1", "width : $fx   height : $fy")
        val newBitmap = Bitmap.createScaledBitmap(myBitmap, fx, fy, false)
        // The PNG bytes are held in memory first and written to the file only after the target
        // folder exists.
        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)

        Log.e("this size2", "width : ${newBitmap.width}   height : ${newBitmap.height}")
        // Below Android 11 (API 30) the folder sits at the external storage root; from Android 11
        // on it sits under the public Documents directory.
        val pt: String = if (Build.VERSION_CODES.R > Build.VERSION.SDK_INT) {
            Environment.getExternalStorageDirectory().toString() + "/smart_accountant"
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .toString() + "/smart_accountant"
        }
        val wallpaperDirectory = File(pt)
        Log.d("fee", wallpaperDirectory.toString())

        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        val path: String
        try {
            Log.d("heel", wallpaperDirectory.toString())
            // The file name is the current time in milliseconds, so each save creates a new file
            // and earlier images are left in place.
            val f = File(
                wallpaperDirectory, ((Calendar.getInstance()
                    .timeInMillis).toString() + ".png")
            )
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Registers the new PNG with the media scanner so it shows up in media listings.
            MediaScannerConnection.scanFile(
                this, arrayOf(f.path), arrayOf("image/png"), null
            )
            fo.close()
            path = f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
            // The failure is passed on to the caller, which reports it and keeps the stored path.
            throw e1
        }
        return path
    }

    private fun choosePhotoForHeader(c: Int) {
        val photoPicker: Intent

        // Android 13 (API 33) and later use the system photo picker; older versions use an
        // openable GET_CONTENT chooser limited to images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            photoPicker = Intent(MediaStore.ACTION_PICK_IMAGES)
            photoPicker.type = "image/*"
        } else {
            photoPicker = Intent(Intent.ACTION_GET_CONTENT)
            photoPicker.type = "image/*"
            photoPicker.addCategory(Intent.CATEGORY_OPENABLE)
        }

        // The code c comes back as requestCode in onActivityResult, which decides which stored
        // path the saved image replaces.
        startActivityForResult(photoPicker, c)
    }
}
