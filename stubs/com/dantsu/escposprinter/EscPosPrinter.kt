// Stand-in for com.dantsu.escposprinter.EscPosPrinter of the ESC/POS thermal printer library, which no registry
// reached here serves. Written from models/BT.kt: built on an open connection with the printer's DPI, paper width
// in mm and characters per line, it prints formatted text line by line. A line is an alignment tag ([L], [C] or
// [R]) followed by text or by <img>hex</img> (see PrinterTextParserImg); the ESC/POS bytes go to the connection,
// which disconnectPrinter closes.
package com.dantsu.escposprinter

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.exceptions.EscPosParserException

class EscPosPrinter(
    private val connection: BluetoothConnection,
    val printerDpi: Int,
    val printerWidthMM: Float,
    val printerNbrCharactersPerLine: Int
) {
    val printerWidthPx: Int = (printerDpi * printerWidthMM / 25.4f).toInt()

    init {
        connection.write(byteArrayOf(0x1B, 0x40)) // ESC @: initialise
    }

    fun printFormattedText(text: String): EscPosPrinter {
        for (line in text.split("\n").dropLastWhile { it.isEmpty() }) {
            val align = when {
                line.startsWith("[C]") -> 1
                line.startsWith("[R]") -> 2
                else -> 0
            }
            val body = line.replace(Regex("^\\[[LCR]]"), "")
            connection.write(byteArrayOf(0x1B, 0x61, align.toByte())) // ESC a n: alignment
            val img = Regex("^<img>([0-9A-Fa-f]*)</img>$").find(body)
            if (img != null) {
                val hex = img.groupValues[1]
                if (hex.length % 2 != 0) throw EscPosParserException("Invalid hexadecimal image.")
                connection.write(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
            } else {
                if (body.contains("<img>")) throw EscPosParserException("Invalid <img> tag.")
                connection.write(body.toByteArray(Charsets.UTF_8))
            }
            connection.write(byteArrayOf(0x0A))
        }
        return this
    }

    fun disconnectPrinter(): EscPosPrinter {
        connection.disconnect()
        return this
    }
}
