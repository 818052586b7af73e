package com.kh.kh.sanadat.models

import android.content.Context
import android.graphics.Bitmap
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.kh.kh.sanadat.R

/**
 * Reads one code with the inline scanner: the code is shown in txtResult, the beep sounds and
 * onResult gets the text. The next code needs another call (the scan button).
 */
fun scanQr(context: Context, txtResult: TextView, barcodeView: DecoratedBarcodeView, onResult: (String) -> Unit) {
    barcodeView.decodeSingle(BarcodeCallback { result ->
        val text = result.text ?: return@BarcodeCallback
        txtResult.text = text
        playRaw(context, R.raw.beep)
        onResult(text)
    })
}

/** QR code image of the text (a product's barcode), or null when there is no text. */
fun genrateQR(text: String): Bitmap? = try {
    BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 400, 400)
} catch (e: Exception) {
    null
}
