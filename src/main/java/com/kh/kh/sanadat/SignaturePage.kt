/*
 * Shows a signature pad and saves the drawn signature as a JPEG image on shared storage. Save runs
 * savePaper, which takes the pad's bitmap, writes it through saveImage, stores the returned path
 * as sigPath in MySettings, then clears the pad and closes the page. Cancel closes the page
 * without saving, and the re-sign button only clears the pad. The page's strings follow the
 * language stored in MySettings.
 */
package com.kh.kh.sanadat

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.SignatureBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class SignaturePage : BaseActivity()  {
    private var originalBaseContext: android.content.Context? = null
    
    /**
     * Wraps the incoming context with the language stored in MySettings before the activity
     * attaches it, so every resource this page loads uses that language.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        originalBaseContext = newBase
        val mySettings = MySettings.getInstance(newBase)
        super.attachBaseContext(newBase.applyLanguage(mySettings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setting = MySettings.getInstance(this)
        title = getString(R.string.addsig)

        binding.save.setOnClickListener {
            savePaper()
        }
        binding.cancel.setOnClickListener {
            finish()
        }
        binding.reSig.setOnClickListener {
            binding.sigPad.clear()
        }
    
    }


    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes those bytes to a new file
     * in the smart_accountant folder. It returns the file's absolute path, or an empty string when
     * writing throws IOException, which savePaper treats as failure.
     */
    private fun saveImage(myBitmap:Bitmap):String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        var externalStorageDirectory: String = ""
        // Below Android 11 (API 30) the folder sits at the root of external storage; from API 30
        // on it goes under the public Documents directory.
        if (Build.VERSION_CODES.R > Build.VERSION.SDK_INT)
            externalStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/smart_accountant"
        else
            externalStorageDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS).path + "/smart_accountant"
        val wallpaperDirectory = File(externalStorageDirectory)
        Log.d("fee",wallpaperDirectory.toString())
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }

        try {
            Log.d("heel",wallpaperDirectory.toString())
            // The name is the current time in milliseconds, for example 1700000000000.jpg.
            val f = File(wallpaperDirectory, Calendar.getInstance().timeInMillis.toString() + ".jpg")
            f.createNewFile()
            FileOutputStream(f).use { fo ->
                fo.write(bytes.toByteArray())
            }
            // Asks the media scanner to index the new file as image/jpeg, so gallery and file apps
            // can list it.
            MediaScannerConnection.scanFile(this, arrayOf(f.path), arrayOf("image/jpeg"), null)
            return (f.absolutePath)
        }
        catch (e1: IOException) {
            e1.printStackTrace()

        }

        return ("")
    }

    /**
     * Any exception from reading the bitmap or saving it is swallowed, and the page then stays
     * open with sigPath unchanged.
     */
    private fun savePaper() {
        try {
            val signatureBitmap = binding.sigPad.signatureBitmap
            val signPath=saveImage(signatureBitmap)
            // An empty path means the write failed, so the earlier sigPath is kept and the pad is
            // not cleared.
            if (signPath.isEmpty()) return
            MySettings.getInstance(this).sigPath= signPath
            binding.sigPad.clear()
            finish()
        }catch (e:Exception){ } 
    }

    lateinit var setting: MySettings
    lateinit var binding:SignatureBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
