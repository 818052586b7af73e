/*
 * Builds .xlsx report workbooks with Apache POI and then opens or shares the file. Most public
 * print methods show a progress dialog and then run a private export method on Dispatchers.IO.
 * Each export uses excelHeader to fill rows 0–3 with an image, setting text and a title, then
 * writes a period row, a name row, a green heading row, striped data rows and a merged summary
 * block whose amount is spelled out by NumberToWord. The file is saved to the cache directory or a
 * smart_accountant folder depending on settings and API level, and a main-thread coroutine
 * dismisses the dialog, shows a toast, and opens or shares it. printBoxMove does all of this on
 * the calling thread, and exportReport2A4WithIdToExcel writes one sheet per currency and account
 * without the excelHeader block.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.os.Build
import android.os.Environment
import com.kh.kh.sanadat.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.util.IOUtils
import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFRow
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * The class holds no fields. Each export creates its own XSSFWorkbook and styles, so calls share
 * no sheet state and one instance can serve several exports.
 */
class PrintExcel {

    /**
     * Centred text with a thin border (code 1) on all four sides and no fill, used for the plain
     * data-row stripe. Each call adds a new style to the workbook, so the exports create it once
     * and reuse it for every cell.
     */
    private fun centerBorderStyle(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_CENTER
        style.borderBottom = 1
        style.borderRight = 1
        style.borderLeft = 1
        style.borderTop = 1
        return style
    }

    /**
     * Centred text without borders, used for the period, name and footer rows and for the title
     * cell in excelHeader.
     */
    private fun centerStyle(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_CENTER
        return style
    }

    /**
     * Right-aligned text without borders. excelHeader pairs it with the left-aligned style so the
     * text in column 0 and in the last column sits against opposite sheet edges.
     */
    private fun rightStyle(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_RIGHT
        return style
    }

    private fun leftStyle(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_LEFT
        return style
    }

    /**
     * Bordered, centred cell with a solid LIGHT_GREEN fill, used for data rows whose counter (or
     * list index, in the account report) is even. The SOLID_FOREGROUND pattern is what makes the
     * foreground colour show; without a fill pattern it is not painted.
     */
    private fun centerBorderColor25Style(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_CENTER
        style.borderBottom = 1
        style.borderRight = 1
        style.borderLeft = 1
        style.borderTop = 1
        style.fillForegroundColor = IndexedColors.LIGHT_GREEN.getIndex()
        style.fillPattern = CellStyle.SOLID_FOREGROUND
        return style
    }

    /**
     * Same border and centring with a solid GREEN fill, used for heading rows and every summary
     * cell so they stand out from the lighter stripe.
     */
    private fun centerBorderColorStyle(xlwb: XSSFWorkbook): CellStyle {
        val style = xlwb.createCellStyle()
        style.alignment = CellStyle.ALIGN_CENTER
        style.borderBottom = 1
        style.borderRight = 1
        style.borderLeft = 1
        style.borderTop = 1
        style.fillForegroundColor = IndexedColors.GREEN.getIndex()
        style.fillPattern = CellStyle.SOLID_FOREGROUND
        return style
    }

    /**
     * Writes the top block: rows 0–2 carry setting.arn, ard and ph in column 0 and setting.enn,
     * end and ph in column cc−1, and row 3 holds tit merged over columns 0..cc−1. cc is the
     * caller's column count, so the text lands in the first and last table columns. Callers must
     * leave rows 0–3 to this method and start their own rows at 4.
     */
    private fun excelHeader(shet: XSSFSheet, xlwb: XSSFWorkbook, setting: MySettings, tit: String, cc: Int = 4) {
        // hh = cc/2 picks a middle block for the image. For cc 9, hh is 4 and rows 0..2 are merged
        // over columns 2..4. For cc 11 the block is 3..5, for cc 6 or 7 it is 2..3, and for the
        // default 4 it is 1..2. Columns 0 and cc−1 stay outside the block, so the text cells below
        // remain separate cells.
        val hh = cc / 2
        shet.addMergedRegion(CellRangeAddress(0, 2, hh - (hh / 2), hh))
        var cell0: XSSFCell
        val row: XSSFRow
        val row2: XSSFRow
        val row3: XSSFRow
        val row4: XSSFRow
        val style = centerStyle(xlwb)
        val leftStyle = leftStyle(xlwb)
        val rightStyle = rightStyle(xlwb)

        try {
            // The image is added only when setting.header names an existing file. Its bytes are
            // embedded as PNG and anchored from column hh−hh/2, row 0 to column hh+1, row 3,
            // covering the merged block above. Any exception while reading or embedding is
            // swallowed, and the text rows are still written.
            if (File(setting.header).exists()) {
                val inputStream: InputStream = FileInputStream(setting.header)
                val bytes = IOUtils.toByteArray(inputStream)
                val pictureIdx = xlwb.addPicture(bytes, Workbook.PICTURE_TYPE_PNG)
                inputStream.close()
                val helper = xlwb.getCreationHelper()
                val drawing = shet.createDrawingPatriarch()
                val anchor = helper.createClientAnchor()
                anchor.setCol1(hh - (hh / 2))
                anchor.row1 = 0
                anchor.setCol2(hh + 1)
                anchor.row2 = 3
                drawing.createPicture(anchor, pictureIdx)
            }
        } catch (e: Exception) {
            // the header image is optional
        }

        row = shet.createRow(0)
        cell0 = row.createCell(0)
        cell0.setCellValue(setting.arn)
        cell0.setCellStyle(rightStyle)
        cell0 = row.createCell(cc - 1)
        cell0.setCellValue(setting.enn)
        cell0.setCellStyle(leftStyle)

        row2 = shet.createRow(1)
        cell0 = row2.createCell(0)
        cell0.setCellValue(setting.ard)
        cell0.setCellStyle(rightStyle)
        cell0 = row2.createCell(cc - 1)
        cell0.setCellValue(setting.end)
        cell0.setCellStyle(leftStyle)

        row3 = shet.createRow(2)
        cell0 = row3.createCell(0)
        cell0.setCellValue(setting.ph)
        cell0.setCellStyle(rightStyle)
        cell0 = row3.createCell(cc - 1)
        cell0.setCellValue(setting.ph)
        cell0.setCellStyle(leftStyle)

        row4 = shet.createRow(3)
        // Row 3 is merged across every report column, so the title is centred over the whole table
        // width for any cc.
        shet.addMergedRegion(CellRangeAddress(3, 3, 0, cc - 1))
        cell0 = row4.createCell(0)
        cell0.setCellValue(tit)
        cell0.setCellStyle(style)

    }



    /**
     * The progress dialog is shown on the calling thread before the IO coroutine starts. An
     * exception thrown while the workbook is built, such as a month outside 1..12 in periodText or
     * a failing lookup, is caught here and reported on the main thread. Write failures are handled
     * inside the export method itself.
     */
    fun printProductMove(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int,
                         nmon: Int, nyear: Int, allbal: Boolean, data: ProductMoveData, cm: CursModle, aviAmo: BigDecimal, unit: String) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportProductMoveToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm, aviAmo, unit)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Builds a nine-column sheet. Rows 0–3 are the header block, row 4 the period, row 5 the name,
     * row 6 the headings, and from row 7 there is one striped row per entry of data.list, followed
     * by a spacer row and a three-row summary. Amounts are written as formatted text with a
     * trailing space, so the spreadsheet treats them as strings, not numbers.
     */
    private fun exportProductMoveToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int,
                                         nmon: Int, nyear: Int, allbal: Boolean, data: ProductMoveData, cm: CursModle, aviAmo: BigDecimal, unit: String) {
        val fileName = context.getString(R.string.prodmove) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet(context.getString(R.string.storemove2))
        // POI widths are in 1/256 of a character, so column 0 is about 39 characters wide and 4000
        // gives about 15.6.
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.setColumnWidth(4, 4000)
        shet.setColumnWidth(5, 4000)
        shet.setColumnWidth(6, 4000)
        shet.setColumnWidth(7, 4000)
        shet.setColumnWidth(8, 4000)
        // Sets the first sheet view of the underlying CTWorksheet to right-to-left, so column 0
        // appears at the right edge. Index 0 relies on the view that a newly created sheet
        // carries.
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = context.getString(R.string.storemove2)
        excelHeader(shet, xlwb, setting, tit, 9)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        // For example oday 1, omon = nmon = 3 of one year and nday 31 give the label for month
        // index 2 of months(context). omon must be 1..12 or the lookup throws. Any other range
        // prints both dates as day/month/year.
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 8))
        cell = row.createCell(0)
        // With allbal set, the period row keeps its merge but holds a single space instead of a
        // date range.
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)

        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 8))
        cell = row.createCell(0)
        // The currency name is appended only when setting.showcur is on, giving name followed by "
        // - " and cm.name.
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(context.getString(R.string.acc1), context.getString(R.string.billid), context.getString(R.string.date),
                context.getString(R.string.det), context.getString(R.string.type),
                context.getString(R.string.unit), context.getString(R.string.price), context.getString(R.string.amount), context.getString(R.string.total2))
        // sharp is the current row index. It starts on the heading row and is advanced before each
        // new row is created, so after the data loop it points at the last row written.
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        for (model in data.list) {
            // Every amount goes through NumberFormat.getNumberInstance(Locale.US). It groups
            // thousands with commas and keeps at most three fraction digits with half-even
            // rounding, whatever the device locale: 1234.5678 becomes "1,234.568 ".
            sharp++
            val list2 = arrayListOf(model.name, model.id.toString(), model.date, model.det,
                    when (model.type) {
                        // Type codes map to labels: 2 to R.string.sell, 4 to sreturnsh, 5 to
                        // breturnsh, 8 to transinsh and 9 to transoutsh. Every other code, unknown
                        // ones included, falls to R.string.buy.
                        2 -> context.getString(R.string.sell)
                        4 -> context.getString(R.string.sreturnsh)
                        5 -> context.getString(R.string.breturnsh)
                        8 -> context.getString(R.string.transinsh)
                        9 -> context.getString(R.string.transoutsh)
                        else -> context.getString(R.string.buy)
                    }, model.unit, NumberFormat.getNumberInstance(Locale.US).format(model.price) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.amount) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.total) + " ")
            row = shet.createRow(sharp)
            i = 0
            for (el in list2) {
                cell = row.createCell(i)
                cell.setCellValue(el)
                // Stripes follow the loop counter: the first data row is light green, the second
                // plain, and so on. The heading row above always uses the darker green.
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            // A garbage collection is requested at counts 1000, 2000 and so on, right after the
            // 1001st, 2001st … row is written. Count 0 is excluded, so the first row never
            // triggers it. System.gc is only a hint to the runtime.
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        // sharp now points one past the data. The summary loop creates that row, merges columns
        // 0..3 on it and leaves it empty, so one blank spacer row separates the data from the
        // totals.
        sharp++

        val words = NumberToWord()
        // Nine entries: label/value pairs for sales, purchases, the difference and the available
        // amount (with unit appended), then a sentence in words. A negative data.total is negated
        // before spelling and follows R.string.lose; zero or positive follows R.string.rbh2.
        // Kotlin's < on BigDecimal uses compareTo, so 0.00 counts as zero.
        val list3 = arrayListOf(
                context.getString(R.string.selltotal), NumberFormat.getNumberInstance(Locale.US).format(data.sel),
                context.getString(R.string.buytotal), NumberFormat.getNumberInstance(Locale.US).format(data.buy),
                context.getString(R.string.dif), NumberFormat.getNumberInstance(Locale.US).format(data.total),
                context.getString(R.string.aviamount), NumberFormat.getNumberInstance(Locale.US).format(aviAmo) + " " + unit,
                if (data.total < BigDecimal.ZERO)
                    "  " + context.getString(R.string.lose) + " " + words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(data.total)).toString(), cm.name, cm.name2)
                else "  " + context.getString(R.string.rbh2) + " " + words.convertNumberToWords(setting.lang, context, (data.total).toString(), cm.name, cm.name2)
        )
        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 3))
        // Trace with three data rows on 7–9. Row 10 is the spacer. Entries i 0–3 go to row 11 at
        // column 0, column 1 (merged 1..3), column 4 (merged 4..5) and column 6 (merged 6..8).
        // Entries i 4–7 repeat that pattern on row 12. Entry i 8 opens row 13, merged over 0..8,
        // for the words. Entry i 4 uses j 0 because no branch sets it.
        i = 0
        for (e in list3) {
            var j = 0
            if (i == 1) j = 1
            if (i == 2) j = 4
            if (i == 3) j = 6
            if (i == 5) j = 1
            if (i == 6) j = 4
            if (i == 7) j = 6

            if (i == 0 || i == 4) {
                sharp++
                row = shet.createRow(sharp)
            }
            if (i == 8) {
                sharp++
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 8))
                row = shet.createRow(sharp)
            }
            if (i == 1 || i == 5) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 1, 3))
            if (i == 2 || i == 6) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 4, 5))
            if (i == 3 || i == 7) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 6, 8))
            cell = row.createCell(j)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        // The file goes to the cache directory when setting.usecach is on. Otherwise it goes to
        // smart_accountant under the external storage root below API 30, or under the public
        // Documents directory from API 30 on. The folder is not created here; if it is missing,
        // FileOutputStream throws and the catch below reports it. An existing file with the same
        // name is overwritten.
        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        // The stream and the workbook are closed before the UI is touched, so the file is complete
        // on disk when openFile or shareFile receives the path.
        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            // This code runs on an IO thread, so the dialog, toast and file actions are posted to
            // the main thread. open selects openFile; otherwise the file is passed to shareFile.
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            // The failure is logged and also toasted. The toast shows the raw exception message,
            // whose type is nullable.
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    /**
     * Same flow as printProductMove, except the error handler uses withContext. The IO coroutine
     * therefore suspends until the dialog is dismissed and the toast is queued.
     */
    fun printFreeMove(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportFreeMoveToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Seven-column variant over ProductData, with data rows from row 7 as in the product movement
     * export. The file name is a fixed literal rather than a resource, so it does not change with
     * the app language.
     */
    private fun exportFreeMoveToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet(context.getString(R.string.storemove2))
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.setColumnWidth(4, 4000)
        shet.setColumnWidth(5, 4000)
        shet.setColumnWidth(6, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = context.getString(R.string.storemove2)
        excelHeader(shet, xlwb, setting, tit, 7)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 6))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)
        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 6))
        cell = row.createCell(0)
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(context.getString(R.string.det), context.getString(R.string.unit), context.getString(R.string.buyamount),
                context.getString(R.string.sellamount), context.getString(R.string.selltotal),
                context.getString(R.string.buytotal), context.getString(R.string.rbh)
        )
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        for (model in data.list) {
            sharp++
            val list2 = arrayListOf(
                    "", model.unit, model.unit2, model.unit3
            )
            // The unit comes from a four-slot list whose slot 0 is empty. defunit 1, 2 or 3 picks
            // unit, unit2 or unit3, and 0 gives a blank. Any other value throws
            // IndexOutOfBoundsException, which the launching coroutine turns into a toast. With
            // setting.isunit off, the cell is blank whatever defunit holds.
            val un = list2[model.defunit].let { if (setting.isunit) it else "" }
            // Values pair with headings by position: buyAmount and sellAmount, then sellPrice
            // under the sales-total heading, buyPrice under the purchase-total heading and
            // avilPrice under R.string.rbh.
            val list3 = arrayListOf(
                    model.name, un,
                    NumberFormat.getNumberInstance(Locale.US).format(model.buyAmount) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.sellAmount) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.sellPrice) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.buyPrice) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.avilPrice) + " "
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        // As in the product movement export, the row created at this index gets a 0..1 merge and
        // stays empty as a spacer.
        sharp++

        val words = NumberToWord()
        // Five entries: a fixed label, then sales, purchases and the difference each as "label :
        // value" in one cell, then the total in words. The negative branch spells the magnitude
        // after R.string.lose.
        val list2d = arrayListOf(
                "الاجمالي",
                context.getString(R.string.sell) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.sel),
                context.getString(R.string.buy) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.buy),
                context.getString(R.string.rbh) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.total),
                if (data.total < BigDecimal.ZERO)
                    "  " + context.getString(R.string.lose) + " " + words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(data.total)).toString(), cm.name, cm.name2)
                else context.getString(R.string.rbh2) + " " + words.convertNumberToWords(setting.lang, context, (data.total).toString(), cm.name, cm.name2)
        )
        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 1))
        i = 0
        // Entry i 0 opens a row with the label at column 0. Entries i 1–3 land at columns 1, 3 and
        // 5, merged in pairs up to column 6. For i 4 both branches run, so sharp advances twice:
        // the row created by the first branch stays empty, and the words go on the next row,
        // merged over 0..6. With three data rows, the totals sit on row 11 and the words on row
        // 13.
        for (e2d in list2d) {
            var j = 0
            if (i == 1) j = 1
            if (i == 2) j = 3
            if (i == 3) j = 5
            if (i == 0 || i == 4) {
                sharp++
                row = shet.createRow(sharp)
            }
            if (i == 4) {
                sharp++
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 6))
                row = shet.createRow(sharp)
            }

            if (i == 1) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 1, 2))
            if (i == 2) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 3, 4))
            if (i == 3) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 5, 6))
            cell = row.createCell(j)
            cell.setCellValue(e2d)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        // The same path rules as the other exports, with a fixed file name, so each export of this
        // kind overwrites the previous file.
        val filePath = if (setting.usecach) context.cacheDir.path + "/حركة الخدمات.xlsx"
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/حركة الخدمات.xlsx"
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/حركة الخدمات.xlsx"

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()

            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }

        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    /**
     * Same IO and main-thread hand-off as printProductMove, for a list of ProductCard entries.
     */
    fun printProducts(context: Context, open: Boolean, list: ArrayList<ProductCard>) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportProductsToExcel(context, open, list)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Five-column list with no period or name rows: the headings sit right under the header block
     * at row 4 and data starts at row 5. The sheet is right-to-left only when setting.lang is
     * "ar". No summary block follows the data.
     */
    private fun exportProductsToExcel(context: Context, open: Boolean, list: ArrayList<ProductCard>) {
        val fileName = context.getString(R.string.prodslist) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet()
        shet.setColumnWidth(0, 8000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.setColumnWidth(4, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(setting.lang == "ar")
        var row: XSSFRow
        var cell: XSSFCell
        val tit = context.getString(R.string.prodslist)
        excelHeader(shet, xlwb, setting, tit, 5)

        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val borderColorStyle = centerBorderColorStyle(xlwb)

        var sharp = 4
        row = shet.createRow(sharp)
        var i = 0
        // Headings pair by position with the values below, so price2 goes under R.string.buyprice
        // and price under R.string.sellprice2.
        for (e in arrayListOf(
                context.getString(R.string.name),
                context.getString(R.string.barcod),
                context.getString(R.string.unit),
                context.getString(R.string.buyprice),
                context.getString(R.string.sellprice2),
        )) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        var count = 0
        for (model in list) {
            sharp++
            val list3 = arrayListOf(
                    model.name,
                    model.barcode,
                    model.unit,
                    NumberFormat.getNumberInstance(Locale.US).format(model.price2) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.price) + " ",
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }

        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            // This catch logs the full stack trace as well as the message.
            android.util.Log.e("PrintExcel", "Error exporting products: ${e.message}", e)
        }
    }

    /**
     * This method starts no coroutine: the workbook is built and written on the calling thread.
     * Only the write step is inside a try, so an exception while building the rows reaches the
     * caller. The header block uses the default cc of 4.
     */
    fun printBoxMove(context: Context, open: Boolean, curModel: CursModle, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, list: ArrayList<BoxModel>) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        val fileName = context.getString(R.string.mainAcc) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet()
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 5000)
        shet.setColumnWidth(2, 5000)
        shet.setColumnWidth(3, 5000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        var cell: XSSFCell
        val tit = context.getString(R.string.mainAcc)
        excelHeader(shet, xlwb, setting, tit)

        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        val borderColorStyle = centerBorderColorStyle(xlwb)

        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        var sharp = 4
        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 3))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) "    " else period)
        cell.setCellStyle(style2)

        var i = 0
        // Headings go on row 5, right after the period row.
        sharp++
        row = shet.createRow(sharp)
        // The two middle headings are read from settings, so their text is whatever setting.dain
        // and setting.madin hold.
        for (e in arrayListOf(context.getString(R.string.name), setting.dain, setting.madin, context.getString(R.string.bal))) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        // Running sums over all rows. BigDecimal is immutable, so each add result is assigned
        // back.
        var totalD = BigDecimal("0")
        var totalM = BigDecimal("0")
        var total = BigDecimal("0")
        var count = 0
        for (model in list) {
            totalD = model.dain.add(totalD)
            totalM = model.madin.add(totalM)
            total = model.bal.add(total)
            // curModel.id 0 means no single currency was chosen, so each row looks up its own
            // model.cur. Otherwise every row uses curModel.id. The symbol returned by getCur is
            // appended to the balance cell.
            val modcur = if (curModel.id == 0) model.cur else curModel.id
            val cur = getCur(context, modcur)
            // The balance cell shows model.bal negated: −20.5 prints as "20.5 " plus the symbol,
            // and 150 as "-150 " plus the symbol.
            sharp++
            val list3 = arrayListOf(
                    model.name, NumberFormat.getNumberInstance(Locale.US).format(model.dain) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.madin) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.bal.multiply(BigDecimal(-1))) + " ${cur.symbol}"
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        sharp++
        val words = NumberToWord()
        // With curModel.id 0 and setting.showcur on, the totals row is four blank cells and no
        // words row follows. Otherwise there are five entries: the total label, the three sums
        // with curModel.symbol (the balance negated as in the rows), and the words. A negative
        // total is spelled as its magnitude after R.string.safi; zero or positive follows
        // R.string.ajz.
        val stot = if (setting.showcur && curModel.id == 0) arrayListOf(" ", " ", " ", " ")
        else arrayListOf(context.getString(R.string.total2), NumberFormat.getNumberInstance(Locale.US).format(totalD) + " ${curModel.symbol}", NumberFormat.getNumberInstance(Locale.US).format(totalM) + " ${curModel.symbol}",
                NumberFormat.getNumberInstance(Locale.US).format(total.multiply(BigDecimal(-1))) + " ${curModel.symbol}",
                if (total < BigDecimal.ZERO) "  " + context.getString(R.string.safi) + " " +
                        words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(total)).toString(), curModel.name, curModel.name2)
                else "  " + context.getString(R.string.ajz) + " " +
                        words.convertNumberToWords(setting.lang, context, (total).toString(), curModel.name, curModel.name2)
        )

        // There is no spacer here; the totals row is the row right after the data. sharp is
        // advanced before the loop so that i 4 puts the words on the next row, merged over 0..3.
        // With two data rows on 6–7, the totals go on row 8 and the words on row 9.
        row = shet.createRow(sharp)
        i = 0

        sharp++
        for (e in stot) {
            if (i < 4) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(borderColorStyle)
            } else {
                if (i == 4) {
                    shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 3))
                    row = shet.createRow(sharp)
                    sharp++
                }
                cell = row.createCell(i - 4)
                cell.setCellValue(e)
                cell.setCellStyle(borderColorStyle)
            }
            i++
        }

        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            // These dialog and file calls run directly on whatever thread called printBoxMove.
            Dialogs.dismissProgress()
            Dialogs.loadToast(context, context.getString(R.string.exported))
            if (open) {
                openFile(context, filePath)
            } else {
                shareFile(context, filePath)
            }
        } catch (e: Exception) {
            Dialogs.dismissProgress()
            Dialogs.loadToast(context, e.message)
            android.util.Log.e("PrintExcel", "Error exporting box move: ${e.message}", e)
        }
    }

    /**
     * Same withContext-based hand-off as printFreeMove, for the four-column listing with expiry
     * dates.
     */
    fun printStoreMove2(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportStoreMove2ToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Four columns: name, unit, available amount and expiry. The totals row follows the data
     * directly with no spacer, with the label at column 0 and data.aviAmo at column 1, merged over
     * 1..3.
     */
    private fun exportStoreMove2ToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        val fileName = context.getString(R.string.storemove2) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet(context.getString(R.string.storemove2))
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = context.getString(R.string.storemove2)
        excelHeader(shet, xlwb, setting, tit, 4)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 3))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)

        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 3))
        cell = row.createCell(0)
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.aviamount), context.getString(R.string.exdate))
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        for (model in data.list) {
            sharp++
            val list2 = arrayListOf(
                    "", model.unit, model.unit2, model.unit3
            )
            val un = list2[model.defunit].let { if (setting.isunit) it else "" }
            // The expiry cell joins displaiedDateFormat(model.exdate) and
            // getProdDays(model.exdate) with a newline, so both values share one cell.
            val list3 = arrayListOf(
                    model.name, un, NumberFormat.getNumberInstance(Locale.US).format(model.avilAmount) + " ", displaiedDateFormat(model.exdate) + "\n" + getProdDays(model.exdate)
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        sharp++

        val stot = arrayListOf(context.getString(R.string.total2), NumberFormat.getNumberInstance(Locale.US).format(data.aviAmo)
        )

        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 1, 3))
        i = 0
        for (e in stot) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()

            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    fun printStoreMove(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportStoreMoveToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Eleven columns: the free-move layout plus transfer in and out, available amount and
     * available value. With cc 11, excelHeader places the image over columns 3..5.
     */
    private fun exportStoreMoveToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        val fileName = context.getString(R.string.storemove2) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet(context.getString(R.string.storemove2))
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.setColumnWidth(4, 4000)
        shet.setColumnWidth(5, 4000)
        shet.setColumnWidth(6, 4000)
        shet.setColumnWidth(7, 4000)
        shet.setColumnWidth(8, 4000)
        shet.setColumnWidth(9, 4000)
        shet.setColumnWidth(10, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = context.getString(R.string.storemove2)
        excelHeader(shet, xlwb, setting, tit, 11)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 10))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)

        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 10))
        cell = row.createCell(0)
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.buyamount),
                context.getString(R.string.sellamount), context.getString(R.string.transinsh),
                context.getString(R.string.transoutsh), context.getString(R.string.avilable), context.getString(R.string.selltotal),
                context.getString(R.string.buytotal),
                context.getString(R.string.avitotal),
                context.getString(R.string.rbh))
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        for (model in data.list) {
            sharp++
            val list2 = arrayListOf(
                    "", model.unit, model.unit2, model.unit3
            )
            val un = list2[model.defunit].let { if (setting.isunit) it else "" }
            // The available-value column is avilAmount × price2, rounded to two places half-up
            // before formatting: 3 × 2.335 = 7.005 becomes 7.01 and prints as "7.01 ".
            val list3 = arrayListOf(
                    model.name, un,
                    NumberFormat.getNumberInstance(Locale.US).format(model.buyAmount) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.sellAmount) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.inAmount) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.outAmount) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.avilAmount) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.sellPrice) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.buyPrice) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.avilAmount.multiply(model.price2).setScale(2, RoundingMode.HALF_UP)) + " ",
                    NumberFormat.getNumberInstance(Locale.US).format(model.avilPrice) + " "
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        sharp++

        val words = NumberToWord()

        // Eight entries: a total label; three "label : value" cells for sales, purchases and the
        // difference; a label for available stock with its cost (data.aviPri) and amount
        // (data.aviAmo); then the profit or loss in words, spelled like the other exports.
        val stot = arrayListOf(context.getString(R.string.total2),
                context.getString(R.string.sell) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.sel),
                context.getString(R.string.buy) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.buy),
                context.getString(R.string.dif) + " : " + NumberFormat.getNumberInstance(Locale.US).format(data.total),
                context.getString(R.string.avi2),
                context.getString(R.string.costsh) + "  " + NumberFormat.getNumberInstance(Locale.US).format(data.aviPri),
                context.getString(R.string.amountsh) + "  " + NumberFormat.getNumberInstance(Locale.US).format(data.aviAmo),
                if (data.total < BigDecimal.ZERO)
                    "  " + context.getString(R.string.lose) + " " + words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(data.total)).toString(), cm.name, cm.name2)
                else "  " + context.getString(R.string.rbh2) + " " + words.convertNumberToWords(setting.lang, context, (data.total).toString(), cm.name, cm.name2)
        )

        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 3))
        i = 0
        // The row at sharp, merged 0..3, is a spacer. Entry i 0 opens a row with its label merged
        // over 0..1, and i 1–3 fill 2..4, 5..7 and 8..10. Entry i 4 opens the next row the same
        // way, and i 5–6 fill 2..5 and 6..10. Entry i 7 opens a third row merged over 0..10 for
        // the words. With three data rows these are rows 11, 12 and 13.
        for (e in stot) {
            var j = 0
            if (i == 1) j = 2
            if (i == 2) j = 5
            if (i == 3) j = 8
            if (i == 5) j = 2
            if (i == 6) j = 6

            if (i == 0 || i == 4) {
                sharp++
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 1))
                row = shet.createRow(sharp)
            }
            if (i == 7) {
                sharp++
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 10))
                row = shet.createRow(sharp)
            }
            if (i == 1) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 2, 4))
            if (i == 2) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 5, 7))
            if (i == 3) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 8, 10))
            if (i == 5) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 2, 5))
            if (i == 6) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 6, 10))
            cell = row.createCell(j)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()

            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    fun printStoreMove3(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportStoreMove3ToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Three-column variant. With cc 3, hh in excelHeader is 1, so its middle block is column 1
     * only. The totals row follows the data directly, with the value merged over columns 1..2.
     */
    private fun exportStoreMove3ToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: ProductData, cm: CursModle) {
        val fileName = context.getString(R.string.storemove2) + ".xlsx"
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet(context.getString(R.string.storemove2))
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = context.getString(R.string.storemove2)
        excelHeader(shet, xlwb, setting, tit, 3)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 2))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)
        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 2))
        cell = row.createCell(0)
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(context.getString(R.string.prodname), context.getString(R.string.unit),
                context.getString(R.string.aviamount)
        )
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        for (model in data.list) {
            sharp++
            val list2 = arrayListOf(
                    "", model.unit, model.unit2, model.unit3
            )
            val un = list2[model.defunit].let { if (setting.isunit) it else "" }
            val list3 = arrayListOf(
                    model.name, un, NumberFormat.getNumberInstance(Locale.US).format(model.avilAmount) + " "
            )
            row = shet.createRow(sharp)
            i = 0
            for (e in list3) {
                cell = row.createCell(i)
                cell.setCellValue(e)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            if (count > 0 && count % 1000 == 0) System.gc()
            count++
        }
        sharp++

        val stot = arrayListOf(context.getString(R.string.total2), NumberFormat.getNumberInstance(Locale.US).format(data.aviAmo)
        )

        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 1, 2))
        i = 0
        for (e in stot) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    /**
     * where, showold, isemp and hasbill are used only when a report has to be fetched through
     * personReport. The default where " 1=1 " is passed through unchanged.
     */
    fun printReport2A4WithId(context: Context, accList: ArrayList<AccModel>, mylist: ArrayList<ReportsTicket>?, isemp: Boolean, hasbill: Boolean, curModels: CursModle,
                             open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbounds: Boolean, where: String = " 1=1 ", showold: Boolean = false) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportReport2A4WithIdToExcel(context, accList, mylist, isemp, hasbill, curModels, open, oday, omon, oyear, nday, nmon, nyear, allbounds, where, showold)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Writes one seven-column sheet per currency and account pair, with currencies in the outer
     * loop. excelHeader is not called: rows 0–3 stay empty and each sheet starts with the period
     * at row 4.
     */
    private fun exportReport2A4WithIdToExcel(context: Context, accList: ArrayList<AccModel>, mylist: ArrayList<ReportsTicket>?, isemp: Boolean, hasbill: Boolean, curModels: CursModle,
                                              open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbounds: Boolean, where: String = " 1=1 ", showold: Boolean = false) {
        // The file is named after the first account, with R.string.andothers added when there are
        // several. accList must not be empty; accList[0] throws otherwise, and the launching
        // coroutine reports it.
        val nn = getName(accList[0].name)
        val nn2 = if (1 < accList.size) nn + " " + context.getString(R.string.andothers) else nn
        val fileName = getName(nn2) + ".xlsx"
        val setting = MySettings.getInstance(context)
        // Currency id 0 selects every entry of DBClass.newCurList, so three accounts over two
        // currencies produce six sheets.
        val curs = if (curModels.id == 0) DBClass.newCurList
        else arrayListOf(curModels)
        val xlwb = XSSFWorkbook()
        // These styles are created once and shared by all sheets. centerStyle below is created
        // again for every sheet.
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)

        for (cur in curs) {
            for (acc in accList) {
                // Excel sheet names must be unique and at most 31 characters long. The account
                // part keeps up to 19 characters, then "_" and the currency name are added, and
                // take(31) trims the rest. On a clash, a counter starting at 2 follows the first
                // 16 account characters: a second "Cash" sheet for "USD" becomes "Cash2_USD", a
                // third "Cash3_USD".
                val accPart = getName(acc.name).let { if (it.length < 20) it else it.substring(0, 19) }
                var shetName = (accPart + "_" + getName(cur.name)).take(31)
                var dup = 1
                while (xlwb.getSheet(shetName) != null) {
                    dup++
                    shetName = (accPart.take(16) + dup + "_" + getName(cur.name)).take(31)
                }
                val shet = xlwb.createSheet(shetName)
                shet.setColumnWidth(0, 2000)
                shet.setColumnWidth(1, 4000)
                shet.setColumnWidth(2, 10000)
                shet.setColumnWidth(3, 3000)
                shet.setColumnWidth(4, 3000)
                shet.setColumnWidth(5, 3000)
                shet.setColumnWidth(6, 3000)
                // As in the product list, the direction follows the app language, right-to-left
                // only for "ar".
                shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(setting.lang == "ar")
                // With allbounds set, the period cell holds spaces instead of a date range.
                val period = if (!allbounds) periodText(context, oday, omon, oyear, nday, nmon, nyear) else "       "
                var row: XSSFRow
                var cell: XSSFCell
                row = shet.createRow(4)
                val style2 = centerStyle(xlwb)
                shet.addMergedRegion(CellRangeAddress(4, 4, 0, 6))
                cell = row.createCell(0)
                cell.setCellValue(period)
                cell.setCellStyle(style2)

                row = shet.createRow(5)
                shet.addMergedRegion(CellRangeAddress(5, 5, 0, 6))
                cell = row.createCell(0)
                val showcur = if (setting.showcur) " - " + cur.name else ""
                cell.setCellValue(acc.name + showcur)
                cell.setCellStyle(style2)

                // The last heading is R.string.cur for currency id 0 and R.string.bal otherwise.
                // It matches the last data column, which then holds the row's currency name or the
                // running balance.
                val list = arrayListOf(context.getString(R.string.number2), context.getString(R.string.date), context.getString(R.string.details),
                        context.getString(R.string.doc), setting.dain, setting.madin, context.getString(if (cur.id == 0) R.string.cur else R.string.bal)
                )
                var sharp = 6
                row = shet.createRow(sharp)
                var i = 0
                for (el in list) {
                    cell = row.createCell(i)
                    cell.setCellValue(el)
                    cell.setCellStyle(borderColorStyle)
                    i++
                }
                val modelList: ArrayList<ReportsTicket>
                val dn: BigDecimal
                val mdn: BigDecimal
                // The caller's list and the account's own dain and madin are used only for a
                // single account, at most one currency, and a non-null mylist. Every other case
                // calls personReport for each account and currency and takes its list and totals.
                if (accList.size <= 1 && curs.size <= 1 && mylist != null) {
                    modelList = mylist
                    dn = acc.dain
                    mdn = acc.madin
                } else {
                    val report = personReport(context, acc.id, cur.id, where, allbounds, showold, oday, omon, oyear, nday, nmon, nyear, isemp, hasbill, acc.name)
                    modelList = report.list
                    dn = report.dn
                    mdn = report.mdn
                }
                // bl is total debit minus total credit. Its sign decides the summary wording and
                // which of the two remaining-balance cells is non-zero.
                val bl = dn.subtract(mdn)
                var total = BigDecimal("0")

                // tickets are written from the last one to the first
                for (index in modelList.indices.reversed()) {
                    val modle = modelList[index]
                    // With setting.showtime, the hour, minute and isam fields follow the date. All
                    // fields are printed as stored, without padding.
                    sharp++
                    val timeFormat = if (setting.showtime) "${modle.day}/${modle.mon}/${modle.year} ${modle.hour}:${modle.mint} ${modle.isam}" else "${modle.day}/${modle.mon}/${modle.year}"
                    val clcdiff = if (modle.billType == 2) modle.added.subtract(modle.added2) else BigDecimal("0")
                    // total accumulates in written order, from the last ticket back to the first.
                    // Each row adds dain − madin, plus added − added2 for bill type 2. Two written
                    // rows with dain 100, then madin 40, show 100 and then 60.
                    total = modle.dain.subtract(modle.madin).add(clcdiff).add(total)
                    // Bill types 2–5 prefix their bill label and, with setting.showprod, add the
                    // product name. Type 6 reads as outgoing with the receiver when dain is
                    // positive and incoming with the sender otherwise, then company, number and
                    // details. Types 7 and 9 use setting.freeName with the sell or buy label. Any
                    // other type shows only details.
                    val bill2 = when (modle.billType) {
                        2 -> "${context.getString(R.string.sellbill)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        3 -> "${context.getString(R.string.buybill)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        4 -> "${context.getString(R.string.sellreturn)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        5 -> "${context.getString(R.string.buyreturn)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        6 -> "${context.getString(R.string.ex)} ${if (modle.dain > BigDecimal.ZERO) context.getString(R.string.exout) + " " + modle.recever else context.getString(R.string.exin) + " " + modle.sender} ${context.getString(R.string.via)} ${modle.comp} ${context.getString(R.string.number)} ${modle.bill} ${modle.details}"
                        7 -> "${setting.freeName} ${context.getString(R.string.sell)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        9 -> "${setting.freeName} ${context.getString(R.string.buy)} ${modle.details}${if (setting.showprod) " " + modle.prodName else ""}"
                        else -> modle.details
                    }

                    // The debit cell shows dain plus added and the credit cell madin plus added2.
                    // Each shows a single space when its base amount is zero or negative.
                    val list3 = arrayListOf(modle.id.toString(), timeFormat, bill2,
                            modle.bill,
                            if (modle.dain > BigDecimal.ZERO) NumberFormat.getNumberInstance(Locale.US).format(modle.dain.add(modle.added)) else " ",
                            if (modle.madin > BigDecimal.ZERO) NumberFormat.getNumberInstance(Locale.US).format(modle.madin.add(modle.added2)) else " ",
                            if (cur.id != 0) NumberFormat.getNumberInstance(Locale.US).format(total) else modle.cname
                    )
                    row = shet.createRow(sharp)
                    i = 0
                    for (el in list3) {
                        cell = row.createCell(i)
                        cell.setCellValue(el)
                        // Stripes follow the list index, not the written order, so the first row's
                        // colour depends on the list size. With three tickets, indices 2, 1 and 0
                        // come out light green, plain, light green.
                        cell.setCellStyle(if (index % 2 == 0) borderColor25Style else borderStyle)
                        i++
                    }
                }
                sharp++
                val words = NumberToWord()
                // Nine entries: the total label with the debit, credit and balance sums; the
                // remaining-balance label with bl in the debit column when bl ≥ 0, or its
                // magnitude in the credit column when negative, "0" in the other, and an empty
                // last cell; then the balance in words after R.string.dain2 or madin2. For bl −25
                // this gives "0" and "25 " plus the symbol.
                val list3 = arrayListOf(
                        context.getString(R.string.total2), "${NumberFormat.getNumberInstance(Locale.US).format(dn)} " + cur.symbol,
                        "${NumberFormat.getNumberInstance(Locale.US).format(mdn)} " + cur.symbol,
                        "${NumberFormat.getNumberInstance(Locale.US).format(bl)} " + cur.symbol,
                        context.getString(R.string.baqi), if (bl >= BigDecimal("0.0")) "${NumberFormat.getNumberInstance(Locale.US).format(bl)} " + cur.symbol else "0",
                        if (bl < BigDecimal("0.0")) "${NumberFormat.getNumberInstance(Locale.US).format(BigDecimal(-1).multiply(bl))} " + cur.symbol else "0", "",
                        if (bl >= BigDecimal("0.0"))
                            "  " + context.getString(R.string.dain2) + " " + words.convertNumberToWords(setting.lang, context, (bl).toString(), cur.name, cur.name2)
                        else "  " + context.getString(R.string.madin2) + " " + words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(bl)).toString(), cur.name, cur.name2)
                )
                // The totals row is the row right after the data, with its label merged over 0..3
                // and values at columns 4, 5 and 6. Entry i 4 starts the next row the same way,
                // and i 8 starts a row merged over 0..6 for the words. sharp always ends one past
                // the last row created, so the footer below lands on the following row.
                row = shet.createRow(sharp)
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 3))
                sharp++
                i = 0
                for (el in list3) {
                    var j = 0
                    if (i == 1) j = 4
                    if (i == 2) j = 5
                    if (i == 3) j = 6
                    if (i == 5) j = 4
                    if (i == 6) j = 5
                    if (i == 7) j = 6
                    if (i == 4) {
                        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 3))
                        row = shet.createRow(sharp)
                        sharp++
                    }
                    if (i == 8 || i == 9) {
                        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 6))
                        row = shet.createRow(sharp)
                        sharp++
                    }
                    cell = row.createCell(j)
                    cell.setCellValue(el)
                    cell.setCellStyle(borderColorStyle)
                    i++
                }

                // Optional footer with four setting fields at columns 0, 2, 4 and 6, on the row
                // after the words.
                if (setting.showreportf) {
                    row = shet.createRow(sharp)
                    cell = row.createCell(0)
                    cell.setCellValue(setting.rf1)
                    cell.setCellStyle(style2)
                    cell = row.createCell(2)
                    cell.setCellValue(setting.rf2)
                    cell.setCellStyle(style2)
                    cell = row.createCell(4)
                    cell.setCellValue(setting.rf3)
                    cell.setCellStyle(style2)
                    cell = row.createCell(6)
                    cell.setCellValue(setting.rf4)
                    cell.setCellStyle(style2)
                }
            }
        }

        // The file name comes from the first account's name. Exports for different accounts go to
        // different files; exporting the same account again overwrites the earlier file.
        val filePath = if (setting.usecach) context.cacheDir.path + "/" + fileName
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/" + fileName
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/" + fileName

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

    fun printTaxMove(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: TaxMoveData, cm: CursModle) {
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), "جاري التصدير...")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                exportTaxMoveToExcel(context, name, open, oday, omon, oyear, nday, nmon, nyear, allbal, data, cm)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Dialogs.dismissProgress()
                    Dialogs.loadToast(context, e.message)
                }
            }
        }
    }

    /**
     * Six-column tax report. The sheet name, title and file name are fixed literals that do not
     * follow the app language, and the data loop makes no System.gc request.
     */
    private fun exportTaxMoveToExcel(context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, data: TaxMoveData, cm: CursModle) {
        val setting = MySettings.getInstance(context)
        val xlwb = XSSFWorkbook()
        val shet = xlwb.createSheet("التقارير الضريبية")
        shet.setColumnWidth(0, 10000)
        shet.setColumnWidth(1, 4000)
        shet.setColumnWidth(2, 4000)
        shet.setColumnWidth(3, 4000)
        shet.setColumnWidth(4, 4000)
        shet.setColumnWidth(5, 4000)
        shet.getCTWorksheet().getSheetViews().getSheetViewArray(0).setRightToLeft(true)
        var row: XSSFRow
        val tit = "التقارير الضريبية"
        excelHeader(shet, xlwb, setting, tit, 6)
        val borderColorStyle = centerBorderColorStyle(xlwb)
        val borderColor25Style = centerBorderColor25Style(xlwb)
        val borderStyle = centerBorderStyle(xlwb)
        val style2 = centerStyle(xlwb)
        var cell: XSSFCell
        val period = periodText(context, oday, omon, oyear, nday, nmon, nyear)

        row = shet.createRow(4)
        shet.addMergedRegion(CellRangeAddress(4, 4, 0, 5))
        cell = row.createCell(0)
        cell.setCellValue(if (allbal) " " else period)
        cell.setCellStyle(style2)
        row = shet.createRow(5)
        shet.addMergedRegion(CellRangeAddress(5, 5, 0, 5))
        cell = row.createCell(0)
        val cur2 = if (setting.showcur) " - " + cm.name else ""
        cell.setCellValue("$name$cur2")
        cell.setCellStyle(style2)

        val list = arrayListOf(
                context.getString(R.string.acc1), context.getString(R.string.billid), context.getString(R.string.date), context.getString(R.string.type),
                context.getString(R.string.total2), context.getString(R.string.bonus)
        )
        var sharp = 6
        row = shet.createRow(sharp)
        var i = 0
        for (e in list) {
            cell = row.createCell(i)
            cell.setCellValue(e)
            cell.setCellStyle(borderColorStyle)
            i++
        }
        var count = 0
        // Type labels: 2 and 7 show R.string.sell, 3 and 9 R.string.buy, 4 sreturnsh, and any
        // other code breturnsh. model.dain goes under the R.string.total2 heading.
        for (model in data.list) {
            sharp++
            val list2 = arrayListOf(model.name, model.id.toString(), displaiedDateFormat(model.ndate), when (model.billType) {
                2 -> context.getString(R.string.sell)
                4 -> context.getString(R.string.sreturnsh)
                3 -> context.getString(R.string.buy)
                9 -> context.getString(R.string.buy)
                7 -> context.getString(R.string.sell)
                else -> context.getString(R.string.breturnsh)
            },
                    NumberFormat.getNumberInstance(Locale.US).format(model.dain) + " ", NumberFormat.getNumberInstance(Locale.US).format(model.bonus) + " "
            )
            row = shet.createRow(sharp)
            i = 0
            for (el in list2) {
                cell = row.createCell(i)
                cell.setCellValue(el)
                cell.setCellStyle(if (count % 2 == 0) borderColor25Style else borderStyle)
                i++
            }
            count++
        }
        sharp++

        val buyt = data.buyTax
        val sellt = data.sellTax
        val rbuyt = data.reBuyTax
        val rsellt = data.reSellTax
        // Tax due is sales tax − purchase tax − sales-return tax + purchase-return tax: for 100,
        // 30, 10 and 5 it is 65. A negative result is spelled as its magnitude after
        // R.string.madin2; otherwise it follows R.string.dain2.
        val total = sellt.subtract(buyt).subtract(rsellt).add(rbuyt)

        val words = NumberToWord()
        val list3 = arrayListOf(
                "ضريبة مبيعات", NumberFormat.getNumberInstance(Locale.US).format(sellt), "ضريبة المشتريات", NumberFormat.getNumberInstance(Locale.US).format(buyt),
                "ضريبة مردود المشتريات", NumberFormat.getNumberInstance(Locale.US).format(rbuyt),
                "ضريبة مردود المبيعات", NumberFormat.getNumberInstance(Locale.US).format(rsellt),
                "الضريبة المستحقة", NumberFormat.getNumberInstance(Locale.US).format(total),
                if (total < BigDecimal.ZERO)
                    "  " + context.getString(R.string.madin2) + " " + words.convertNumberToWords(setting.lang, context, (BigDecimal(-1).multiply(total)).toString(), cm.name, cm.name2)
                else "  " + context.getString(R.string.dain2) + " " + words.convertNumberToWords(setting.lang, context, (total).toString(), cm.name, cm.name2)
        )
        // The row at this index, merged 0..1, stays empty as a spacer, because entry i 0 advances
        // sharp before writing.
        row = shet.createRow(sharp)
        shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 1))
        i = 0
        // Index i 0-3 and 4-7 each fill a row as label at 0, value merged 1..2, label at 3, value
        // merged 4..5. Index i 8-9 fill a row as label at 0 and value merged 1..2. Index i 10
        // opens a row merged over 0..5.
        for (el in list3) {
            var j = 0
            if (i == 1) j = 1
            if (i == 2) j = 3
            if (i == 3) j = 4
            if (i == 5 || i == 9) j = 1
            if (i == 6) j = 3
            if (i == 7) j = 4

            if (i == 0 || i == 4 || i == 8) {
                sharp++
                row = shet.createRow(sharp)
            }
            if (i == 10) {
                sharp++
                shet.addMergedRegion(CellRangeAddress(sharp, sharp, 0, 5))
                row = shet.createRow(sharp)
            }
            if (i == 1 || i == 5 || i == 9) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 1, 2))
            if (i == 3 || i == 7) shet.addMergedRegion(CellRangeAddress(sharp, sharp, 4, 5))
            cell = row.createCell(j)
            cell.setCellValue(el)
            cell.setCellStyle(borderColorStyle)
            i++
        }

        // As with the other fixed-name export, each run overwrites the previous file at the chosen
        // location.
        val filePath = if (setting.usecach) context.cacheDir.path + "/التقارير الضريبية.xlsx"
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + "/smart_accountant/التقارير الضريبية.xlsx"
        else Environment.getExternalStoragePublicDirectory("Documents").path + "/smart_accountant/التقارير الضريبية.xlsx"

        try {
            val out = FileOutputStream(filePath)
            xlwb.write(out);
            out.close();
            xlwb.close()
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, context.getString(R.string.exported))
                if (open) {
                    openFile(context, filePath)
                } else {
                    shareFile(context, filePath)
                }
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                Dialogs.dismissProgress()
                Dialogs.loadToast(context, e.message)
            }
            android.util.Log.e("exl error", e.message.toString())
        }
    }

}
