// Stand-in for com.dantsu.escposprinter.textparser.PrinterTextParserImg of the ESC/POS thermal printer library,
// which no registry reached here serves. Written from models/BT.kt, which puts a bitmap between <img> tags of
// the formatted text: the bitmap becomes the hexadecimal text of an ESC/POS raster image (GS v 0, one bit a
// dot, a dot printed where the pixel is dark).
package com.dantsu.escposprinter.textparser

import android.graphics.Bitmap
import android.graphics.Color
import com.dantsu.escposprinter.EscPosPrinter

object PrinterTextParserImg {

    @JvmStatic
    fun bitmapToHexadecimalString(printer: EscPosPrinter, bitmap: Bitmap): String {
        val width = minOf(bitmap.width, printer.printerWidthPx)
        val bytesPerRow = (width + 7) / 8
        val height = bitmap.height
        val out = ByteArray(8 + bytesPerRow * height)
        val head = byteArrayOf(0x1D, 0x76, 0x30, 0x00, bytesPerRow.toByte(), (bytesPerRow shr 8).toByte(),
            height.toByte(), (height shr 8).toByte())
        head.copyInto(out)
        for (y in 0 until height) for (x in 0 until width) {
            val p = bitmap.getPixel(x, y)
            val dark = Color.alpha(p) > 127 && (Color.red(p) + Color.green(p) + Color.blue(p)) / 3 < 128
            if (dark) {
                val i = 8 + y * bytesPerRow + x / 8
                out[i] = (out[i].toInt() or (0x80 shr (x % 8))).toByte()
            }
        }
        return out.joinToString("") { "%02X".format(it.toInt() and 0xFF) }
    }
}
