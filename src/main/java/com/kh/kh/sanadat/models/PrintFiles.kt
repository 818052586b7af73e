package com.kh.kh.sanadat.models

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.itextpdf.text.Element
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.kh.kh.sanadat.R
import java.io.File

/** The font of the PDFs, packaged under assets/ as the header's (HeaderFooterPageEvent). */
const val PDF_FONT = "assets/fonts/f3.TTF"

/** The app's FileProvider (manifest, res/xml/provider_paths). */
private const val AUTHORITY = "com.kh.kh.sanadat.myprovider"

private fun mimeOf(path: String): String = when (File(path).extension.lowercase()) {
    "pdf" -> "application/pdf"
    "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    "jpeg", "jpg" -> "image/jpeg"
    "png" -> "image/png"
    else -> "*/*"
}

private fun fileIntent(context: Context, action: String, path: String): Intent {
    val uri = FileProvider.getUriForFile(context, AUTHORITY, File(path))
    val intent = Intent(action)
    if (action == Intent.ACTION_SEND) {
        intent.type = mimeOf(path)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
    } else intent.setDataAndType(uri, mimeOf(path))
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/** Offers the file (a PDF or an Excel report) to the apps that can send it. */
fun shareFile(context: Context, path: String) {
    val chooser = Intent.createChooser(fileIntent(context, Intent.ACTION_SEND, path), context.getString(R.string.shareas))
    if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

/** Opens the file in an app that views its type; with none installed the file is shared instead. */
fun openFile(context: Context, path: String) {
    try {
        context.startActivity(fileIntent(context, Intent.ACTION_VIEW, path))
    } catch (e: android.content.ActivityNotFoundException) {
        shareFile(context, path)
    }
}

/** Asks for the Bluetooth permissions the printer needs that are not granted yet. */
fun askPermissionsBT(activity: Activity) {
    val needed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    else arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
    val missing = needed.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 100)
}

/** While the app is not activated, every printed header carries a row that says so. */
fun notActiveRow(context: Context, table: PdfPTable) {
    if (!MySettings.getInstance(context).active) {
        val font = FontFactory.getFont(PDF_FONT, BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 12f)
        table.addCell(PdfPCell(Phrase(context.getString(R.string.notactivated), font)).apply {
            colspan = table.numberOfColumns
            runDirection = PdfWriter.RUN_DIRECTION_RTL
            horizontalAlignment = Element.ALIGN_CENTER
            border = 0
        })
    }
}

/** The month names of the report periods (PrintExcel, PrintPdf), January first. */
fun months(context: Context): Array<String> = arrayOf(
    "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"
)

/**
 * The period line of the PDF and Excel reports: a whole month by name when the range is that
 * month of one year, otherwise both dates; blank (one space) for all dates.
 */
fun periodText(context: Context, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean = false): String =
    if (allbal) " "
    else if (omon == nmon && oyear == nyear && oday == 1 && nday >= daysInMonth(oyear, omon)) context.getString(R.string.throwmonth) + " " + months(context)[omon - 1] + " " + oyear + " " + context.getString(R.string.m2)
    else "  " + context.getString(R.string.fromperiod) + " " + oday + "/" + omon + "/" + oyear + " " + context.getString(R.string.to) + " " + nday + "/" + nmon + "/" + nyear

/** name without the characters a file or sheet name may not hold. */
fun getName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\[\\]]"), " ").trim()
