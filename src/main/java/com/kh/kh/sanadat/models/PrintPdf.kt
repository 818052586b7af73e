/*
 * Turns the app's records into PDF files with iText. Each public method gathers the rows for one
 * kind of bill, voucher, offer or report and builds the file through the same private steps.
 * begin() opens the document, and through outPath it also fills the shared context and setting
 * fields. line(), table() and totals() then add right-to-left tables, footer() adds signature
 * titles and stamp images, and finish() closes the file and opens, shares or sends it. Helpers
 * read context and setting, so begin must come first, and two documents built at once on one
 * instance would share those fields.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.os.Build
import android.os.Environment
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BarcodeQRCode
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.kh.kh.sanadat.R
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Builds the PDF of every bill, voucher, offer and report with iText 5. A4 documents get
 * HeaderFooterPageEvent's header (business info and logo, the title) and footer on each page;
 * vouchers follow the page setting (1 A4, 2 an 80 mm roll, 3 a 48 mm roll). Every method writes one
 * file where PrintExcel writes its files (the cache with usecach, else the smart_accountant folder)
 * and returns its path. With open (or prin) the caller prints the path through BT.check; without it
 * the file is shared, or sent to phone when one is given. The reports that PrintExcel also exports
 * hold the same columns, rows and totals as the Excel file.
 */
class PrintPdf {

    /**
     * Both fields are filled by outPath for every document, and also by printBound and setting().
     * Reading either one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var setting: MySettings

    /**
     * The output path travels with the open document, so finish can close the document and then
     * hand the same file on.
     */
    private class Doc(val path: String, val document: Document)

    /**
     * Every size is raised by the user's font offset fs, so a 10 pt cell with fs 2 prints at 12
     * pt. The IDENTITY_H encoding with the embedded font lets the Arabic text be written as
     * Unicode glyphs.
     */
    private fun font(size: Float = 10f, color: BaseColor = BaseColor.BLACK): Font =
        FontFactory.getFont(PDF_FONT, BaseFont.IDENTITY_H, BaseFont.EMBEDDED, size + setting.fs, Font.NORMAL, color)

    /**
     * Uses US grouping and a dot as the decimal sign whatever the device locale, and keeps at most
     * three decimals: 1234.5678 gives "1,234.568".
     */
    private fun num(n: BigDecimal): String = NumberFormat.getNumberInstance(Locale.US).format(n)

    /** setting.color is #AARRGGBB (or #RRGGBB); a colour that does not parse gives light grey. */
    private fun headColor(): BaseColor = try {
        /**
         * Six hex digits get an opaque "ff" alpha in front: "#3366cc" becomes ff3366cc.
         */
        val c = setting.color.removePrefix("#").let { if (it.length == 6) "ff$it" else it }.toLong(16)
        /**
         * The bytes are taken from the top: alpha, red, green, blue. BaseColor wants red, green,
         * blue, alpha, so ff3366cc gives 51, 102, 204, 255.
         */
        BaseColor(((c shr 16) and 0xff).toInt(), ((c shr 8) and 0xff).toInt(), (c and 0xff).toInt(), ((c shr 24) and 0xff).toInt())
    } catch (e: Exception) {
        BaseColor.LIGHT_GRAY
    }

    /**
     * The sign is dropped before the amount is put into words; each caller picks the debit or
     * credit wording itself from the sign.
     */
    private fun words(n: BigDecimal, cm: CursModle): String =
        NumberToWord().convertNumberToWords(setting.lang, context, n.abs().toString(), cm.name, cm.name2)

    /** fileName.pdf in the cache with usecach, else in the smart_accountant folder, as PrintExcel does. */
    private fun outPath(context: Context, fileName: String): String {
        // outPath is the first step of every document, so this is where the shared context and
        // setting are refreshed for the current run.
        this.context = context
        setting = MySettings.getInstance(context)
        // usecach keeps the file in the app's private cache. Otherwise, from API 30 on the folder
        // sits under the public Documents directory, and below that under the storage root.
        val dir = if (setting.usecach) context.cacheDir.path
        else if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + Setting.MAIN_DIRECTORY
        else Environment.getExternalStoragePublicDirectory("Documents").path + Setting.MAIN_DIRECTORY
        // mkdirs does nothing when the folder already exists.
        File(dir).mkdirs()
        // getName turns characters a file name may not hold into spaces, so a title "a/b" is saved
        // as "a b.pdf". The same title and id always give the same path, so a second print
        // overwrites the first file.
        return dir + "/" + getName(fileName) + ".pdf"
    }

    /** Opens a document on fileName; roll pages are narrow and carry their header in the body. */
    private fun begin(context: Context, fileName: String, title: String, page: Int = 1): Doc {
        val path = outPath(context, fileName)
        // Sizes are in points, 72 to the inch: 227 pt is about 80 mm and 136 pt about 48 mm, and
        // both rolls keep the A4 height of 842 pt.
        val size = when (page) {
            2 -> Rectangle(227f, 842f)
            3 -> Rectangle(136f, 842f)
            else -> PageSize.A4
        }
        // The bottom margin is 20 pt more than the others: 36/36/36/56 on A4 and 6/6/6/26 on
        // rolls.
        val margin = if (page == 1) 36f else 6f
        val document = Document(size, margin, margin, margin, margin + 20f)
        val writer = PdfWriter.getInstance(document, FileOutputStream(path))
        // Only A4 documents get the page event, so only they get the header and footer drawn on
        // every page.
        if (page == 1) writer.pageEvent = HeaderFooterPageEvent(title, setting, context)
        document.open()
        // Roll pages carry their header as body content, once at the top of the first page. On A4
        // the same block is added when oneheader is on.
        if (page != 1 || setting.oneheader) {
            val head = PdfPTable(1).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL }
            // The arn, ard and ph lines come first, in a borderless cell, and only with showdata.
            if (setting.showdata) head.addCell(cell("${setting.arn}\n${setting.ard}\n${setting.ph}", border = false))
            head.addCell(cell(title))
            // notActiveRow adds a full-width row only while the app is not activated.
            notActiveRow(context, head)
            document.add(head)
        }
        return Doc(path, document)
    }

    /**
     * A cell asked for both head and shade gets only the header colour; shade alone gives a fixed
     * light green.
     */
    private fun cell(text: String, head: Boolean = false, shade: Boolean = false, span: Int = 1, border: Boolean = true, size: Float = 10f): PdfPCell =
        PdfPCell(Phrase(text, font(size))).apply {
            runDirection = PdfWriter.RUN_DIRECTION_RTL
            horizontalAlignment = Element.ALIGN_CENTER
            colspan = span
            setPadding(3f)
            if (head) backgroundColor = headColor() else if (shade) backgroundColor = BaseColor(225, 240, 225)
            if (!border) this.border = Rectangle.NO_BORDER
        }

    /** A line of text across the page, such as the period or the account name. */
    private fun line(d: Doc, text: String, size: Float = 10f) {
        val t = PdfPTable(1).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL }
        t.addCell(cell(text, border = false, size = size))
        d.document.add(t)
    }

    /** The headings, then the rows with every other row shaded, as in PrintExcel. */
    private fun table(d: Doc, heads: List<String>, rows: List<List<String>>, widths: FloatArray? = null) {
        val t = PdfPTable(heads.size).apply {
            widthPercentage = 100f
            runDirection = PdfWriter.RUN_DIRECTION_RTL
            // headerRows = 1 repeats the headings at the top of each page when a long table breaks
            // across pages.
            headerRows = 1
            spacingBefore = 4f
        }
        // Widths are relative shares and need one value per heading; without them every column
        // gets an equal share.
        widths?.let { t.setWidths(it) }
        heads.forEach { t.addCell(cell(it, head = true)) }
        // Shading follows the row index, so the first, third and fifth rows are shaded. Each row
        // needs as many cells as there are heads, or the following cells move into the wrong
        // columns.
        rows.forEachIndexed { i, r -> r.forEach { t.addCell(cell(it, shade = i % 2 == 0)) } }
        d.document.add(t)
    }

    /** Summary cells in rows of `columns`; a cell of the form "\u0000text" spans the whole row. */
    private fun totals(d: Doc, values: List<String>, columns: Int) {
        val t = PdfPTable(columns).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL; spacingBefore = 4f }
        for (v in values) {
            if (v.startsWith("\u0000")) t.addCell(cell(v.substring(1), head = true, span = columns))
            else t.addCell(cell(v, head = true))
        }
        // completeRow fills a half-filled last row with empty cells; iText leaves out a row that
        // is not complete, so without this an odd cell would be lost.
        t.completeRow()
        d.document.add(t)
    }

    /** The four signature titles, then the stamp and the signature images where `show` asks for them. */
    private fun footer(d: Doc, names: List<String>?, show: Int) {
        // names is null when the signature titles are turned off; the stamp and signature images
        // can still print.
        if (names != null) {
            val t = PdfPTable(4).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL; spacingBefore = 12f }
            names.forEach { t.addCell(cell(it, border = false)) }
            d.document.add(t)
        }
        // show 1 prints the stamp, 2 the signature and 3 both; any path that is not an existing
        // file is skipped.
        val images = listOf(setting.khatmPath to (show == 1 || show == 3), setting.sigPath to (show == 2 || show == 3))
            .filter { it.second && File(it.first).isFile }
        if (images.isNotEmpty()) {
            // The table has one column for each image found and takes half the page width.
            val t = PdfPTable(images.size).apply { widthPercentage = 50f; runDirection = PdfWriter.RUN_DIRECTION_RTL }
            for ((p, _) in images) {
                try {
                    t.addCell(PdfPCell(Image.getInstance(p), true).apply {
                        border = Rectangle.NO_BORDER
                        // The height grows 2 pt per size step on top of 60 pt: khSize 5 gives 70
                        // pt, and sinSize sets the signature's height the same way.
                        fixedHeight = 60f + 2f * (if (p == setting.khatmPath) setting.khSize else setting.sinSize)
                    })
                } catch (e: Exception) {
                    // An image that cannot be read leaves an empty, borderless cell, so the row
                    // still has as many cells as columns.
                    t.addCell(cell(" ", border = false))
                }
            }
            d.document.add(t)
        }
    }

    /**
     * Closes the file. With open and the PDF setting on (BT.check then prints nothing) it is opened;
     * without open it is shared, or sent to phone as a file or as an image.
     */
    private fun finish(d: Doc, open: Boolean, phone: String? = null, isFile: Boolean = !setting.isImage, text: String = ""): String {
        // The document must be closed before the file is opened, shared or sent, because iText
        // completes the file only on close.
        d.document.close()
        if (open) {
            // With open but isPdf off nothing happens here, and the caller prints the returned
            // path.
            if (setting.isPdf) openFile(context, d.path)
        } else {
            // A null phone and an empty phone both lead to the share chooser.
            if (phone.isNullOrEmpty()) shareFile(context, d.path)
            else {
                // isImage is a shared setting that sendImageAndText reads. It is set from isFile
                // for this one send and put back in finally, even if sending throws.
                val image = setting.isImage
                setting.isImage = !isFile
                try {
                    sendImageAndText(context, d.path, text, phone)
                } finally {
                    setting.isImage = image
                }
            }
        }
        return d.path
    }

    /**
     * null here makes footer leave out the title row but still consider the images.
     */
    private fun signatures(list: List<String>, show: Boolean) = if (show) list else null

    /**
     * The report signature titles are rf1 to rf4, shown only with showreportf.
     */
    private fun reportSigns() = signatures(listOf(setting.rf1, setting.rf2, setting.rf3, setting.rf4), setting.showreportf)

    /**
     * billType 2 is a sale bill, 3 a purchase bill, 4 a sale return and 5 a purchase return; 7 and
     * 9 are sale and purchase named by freeName. Any other type, vouchers and exchanges included,
     * gets R.string.bound.
     */
    private fun billTitle(t: ReportsTicket): String = when (t.billType) {
        2 -> context.getString(R.string.sellbill)
        3 -> context.getString(R.string.buybill)
        4 -> context.getString(R.string.sellreturn)
        5 -> context.getString(R.string.buyreturn)
        7 -> setting.freeName + " " + context.getString(R.string.sell)
        9 -> setting.freeName + " " + context.getString(R.string.buy)
        else -> context.getString(R.string.bound)
    }

    /**
     * Day, month, year, hour and minute are printed without zero padding; with showtime the time
     * and isam follow the date.
     */
    private fun date(t: ReportsTicket): String =
        if (setting.showtime) "${t.day}/${t.mon}/${t.year} ${t.hour}:${t.mint} ${t.isam}" else "${t.day}/${t.mon}/${t.year}"

    /**
     * A voucher (billType 1), an exchange (6) or a bill with its lines. reportt false prints the
     * notice form of a voucher (the balance it leaves); income swaps the dain and madin wording,
     * as the cash-box screens do.
     */
    fun printBound(
        context: Context, bound: ReportsTicket, prin: Boolean = true, reportt: Boolean = true, income: Boolean = false,
        note: String? = null, phone: String? = null, isFile: Boolean = !MySettings.getInstance(context).isImage
    ): String {
        // setting(context) runs before begin, because s is read for the page size before the
        // document is opened.
        val s = setting(context)
        this.context = context
        // A positive dain means a debit entry, and income turns the answer round. For example,
        // dain 100 gives true, or false with income; a dain of 0 gives false, or true with income.
        val isDain = (bound.dain > BigDecimal.ZERO) != income
        // Only a voucher printed with reportt false becomes a notice, and isDain picks which
        // notice title it gets.
        val title = if (bound.billType == 1 && !reportt) context.getString(if (isDain) R.string.dainnoti else R.string.madinnoti)
        else billTitle(bound)
        // The file name is the title plus the id, so each voucher gets its own file and printing
        // it again overwrites that file.
        val d = begin(context, "$title ${bound.id}", title, if (s.page == 1) 1 else s.page)
        val cm = getCur(context, bound.cur)
        // The amount adds the extra charge of its side: dain 100 with added 5 gives 105; without a
        // positive dain it is madin plus added2.
        val amount = if (bound.dain > BigDecimal.ZERO) bound.dain.add(bound.added) else bound.madin.add(bound.added2)
        // Labels and values alternate, so totals with 2 columns puts each label beside its value
        // on one row.
        val info = arrayListOf(
            context.getString(R.string.number2), bound.id.toString(),
            context.getString(R.string.date), date(bound),
            context.getString(R.string.name), "${if (isDain) s.dain else s.madin} ${bound.name}"
        )
        // The document number row appears only when bill is not empty.
        if (bound.bill.isNotEmpty()) info.addAll(listOf(context.getString(R.string.doc), bound.bill))
        totals(d, info, 2)
        // Only bill types read their product lines from the database; vouchers and exchanges print
        // their details line instead.
        if (bound.billType in listOf(2, 3, 4, 5, 7, 9)) {
            val res = DBClass(context).getBill2(bound.id, bound.billType, s.bonusad)
            table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.amount),
                context.getString(R.string.price), context.getString(R.string.total2)),
                res.list.map { listOf(it.prodName, it.unit, num(it.amount), num(it.price), num(it.amount.multiply(it.price))) })
            // The discount row appears only when the bill has a positive discount.
            if (res.discountAmount > BigDecimal.ZERO) totals(d, listOf(context.getString(R.string.discount), num(res.discountAmount)), 2)
        } else if (bound.details.isNotEmpty()) line(d, context.getString(R.string.det) + ": " + bound.details)
        // With showmony the amount is printed in figures with the currency symbol, then in words
        // on a full-width row.
        if (s.showmony) totals(d, listOf(context.getString(R.string.amount), num(amount) + " " + cm.symbol, "\u0000" + words(amount, cm)), 2)
        if (!note.isNullOrEmpty()) line(d, note)
        // boundNote goes only on vouchers (type 1), and billNote on every other type, exchanges
        // included.
        if (s.boundNote.isNotEmpty() && bound.billType == 1) line(d, s.boundNote)
        if (s.billNote.isNotEmpty() && bound.billType != 1) line(d, s.billNote)
        // Vouchers and exchanges use the bf1 to bf4 titles and ssinb; bills use billf1 to billf4
        // and ssinbl.
        if (bound.billType == 1 || bound.billType == 6) footer(d, signatures(listOf(s.bf1, s.bf2, s.bf3, s.bf4), s.showboundf), s.ssinb)
        else footer(d, signatures(listOf(s.billf1, s.billf2, s.billf3, s.billf4), s.showbillf), s.ssinbl)
        // prin is passed on as open, so the default true leaves printing to the caller instead of
        // sharing.
        return finish(d, prin, phone, isFile, "$title ${bound.id}")
    }

    /** A meter bill: its lines with the two measures d1 and d2, the total, and notes. */
    fun printMeterBillA4(context: Context, bill: ReportsTicket, d1: String, d2: String, open: Boolean, notes: String = ""): String {
        // The customer name comes from details and the title from bal, so both the file name and
        // the header come from those fields.
        val d = begin(context, bill.details + " " + bill.id, bill.bal)
        // getBill is used here, not getBill2, because these lines carry the two measures and a
        // line total.
        val res = DBClass(context).getBill(bill.id, bill.billType)
        val cm = getCur(context, bill.cur)
        line(d, "${context.getString(R.string.custname)}: ${bill.details}   ${context.getString(R.string.date)}: ${bill.day}/${bill.mon}/${bill.year}")
        // The quantity column is the amount's own toString, without the US grouping that num
        // applies to the other numbers.
        table(d, listOf(context.getString(R.string.det), d1, d2, context.getString(R.string.amount), context.getString(R.string.price), context.getString(R.string.total2)),
            res.list.map { listOf(it.name + if (it.det.isNotEmpty()) " " + it.det else "", num(it.wdth), num(it.hit), it.amount.toString(), num(it.price), num(it.alltotal)) })
        // The total comes from getBill's result, not from adding up the printed lines.
        totals(d, listOf(context.getString(R.string.total2), num(res.total) + " " + cm.symbol, "\u0000" + words(res.total, cm)), 2)
        if (notes.isNotEmpty()) line(d, notes)
        footer(d, signatures(listOf(setting.billf1, setting.billf2, setting.billf3, setting.billf4), setting.showbillf), setting.ssinbl)
        return finish(d, open)
    }

    /** The account statement, with the sheets, rows and totals of PrintExcel.printReport2A4WithId. */
    fun printReport(
        context: Context, accList: ArrayList<AccModel>, mylist: ArrayList<ReportsTicket>?, isemp: Boolean, hasbill: Boolean, curModels: CursModle,
        open: Boolean, note: String, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbounds: Boolean,
        where: String? = null, showOld: Boolean = false, phone: String? = null
    ): String {
        // The file is named after the first account, with R.string.andothers added when there are
        // more accounts.
        val nn = accList[0].name + if (1 < accList.size) " " + context.getString(R.string.andothers) else ""
        val d = begin(context, nn, context.getString(R.string.report))
        // A currency id of 0 means all currencies, giving one section for each currency in
        // DBClass.newCurList.
        val curs = if (curModels.id == 0) DBClass.newCurList else arrayListOf(curModels)
        var first = true
        // There is one section for each currency and account pair, and every section after the
        // first starts a new page: 2 currencies and 3 accounts give 6 pages or more.
        for (cur in curs) for (acc in accList) {
            if (!first) d.document.newPage()
            first = false
            // allbounds prints a line of spaces in place of the period.
            line(d, if (allbounds) "       " else periodText(context, oday, omon, oyear, nday, nmon, nyear, false))
            line(d, acc.name + if (setting.showcur) " - " + cur.name else "", 12f)
            // The caller's list is used only for one account in one currency. Otherwise each
            // section asks personReport, with " 1=1 " as the filter when where is null. single
            // also needs mylist to be non-null, which the !! relies on.
            val single = accList.size <= 1 && curs.size <= 1 && mylist != null
            val report = if (single) PersonData(mylist!!, acc.dain, acc.madin)
            else personReport(context, acc.id, cur.id, where ?: " 1=1 ", allbounds, showOld, oday, omon, oyear, nday, nmon, nyear, isemp, hasbill, acc.name)
            val bl = report.dn.subtract(report.mdn)
            var total = BigDecimal.ZERO
            val rows = ArrayList<List<String>>()
            // The list is walked from the last entry to the first. For example, with dain 100
            // followed by madin 30, the 30 row shows -30 and the 100 row shows 70.
            for (index in report.list.indices.reversed()) {
                val m = report.list[index]
                // Only sale bills (type 2) add added minus added2 to the running balance.
                val clcdiff = if (m.billType == 2) m.added.subtract(m.added2) else BigDecimal.ZERO
                total = m.dain.subtract(m.madin).add(clcdiff).add(total)
                val prod = if (setting.showprod) " " + m.prodName else ""
                val det = when (m.billType) {
                    2 -> "${context.getString(R.string.sellbill)} ${m.details}$prod"
                    3 -> "${context.getString(R.string.buybill)} ${m.details}$prod"
                    4 -> "${context.getString(R.string.sellreturn)} ${m.details}$prod"
                    5 -> "${context.getString(R.string.buyreturn)} ${m.details}$prod"
                    // An exchange row names the receiver when money goes out (dain positive) and
                    // the sender otherwise, followed by the company and the document number.
                    6 -> "${context.getString(R.string.ex)} ${if (m.dain > BigDecimal.ZERO) context.getString(R.string.exout) + " " + m.recever else context.getString(R.string.exin) + " " + m.sender} ${context.getString(R.string.via)} ${m.comp} ${context.getString(R.string.number)} ${m.bill} ${m.details}"
                    7 -> "${setting.freeName} ${context.getString(R.string.sell)} ${m.details}$prod"
                    9 -> "${setting.freeName} ${context.getString(R.string.buy)} ${m.details}$prod"
                    else -> m.details
                }
                // The last column is the running balance in one currency, or the entry's currency
                // name when all currencies are listed, since a running sum over mixed currencies
                // is not printed.
                rows.add(listOf(m.id.toString(), date(m), det, m.bill,
                    if (m.dain > BigDecimal.ZERO) num(m.dain.add(m.added)) else " ",
                    if (m.madin > BigDecimal.ZERO) num(m.madin.add(m.added2)) else " ",
                    if (cur.id != 0) num(total) else m.cname))
            }
            // The seven relative widths give the details column the most room; the last heading is
            // R.string.cur or R.string.bal, matching the column chosen above.
            table(d, listOf(context.getString(R.string.number2), context.getString(R.string.date), context.getString(R.string.details),
                context.getString(R.string.doc), setting.dain, setting.madin, context.getString(if (cur.id == 0) R.string.cur else R.string.bal)),
                rows, floatArrayOf(2f, 5f, 9f, 3f, 3f, 3f, 3f))
            // The first row of four holds the label, debit total, credit total and balance. The
            // second row splits the balance by side, so bl = -40 gives "0" and "40" with the
            // symbol. A full-width row then puts it in words.
            totals(d, listOf(
                context.getString(R.string.total2), "${num(report.dn)} ${cur.symbol}", "${num(report.mdn)} ${cur.symbol}", "${num(bl)} ${cur.symbol}",
                context.getString(R.string.baqi), if (bl >= BigDecimal.ZERO) "${num(bl)} ${cur.symbol}" else "0",
                if (bl < BigDecimal.ZERO) "${num(bl.negate())} ${cur.symbol}" else "0", "",
                "\u0000  " + context.getString(if (bl >= BigDecimal.ZERO) R.string.dain2 else R.string.madin2) + " " + words(bl, cur)
            ), 4)
        }
        // The note and repNote are printed once, after all sections.
        if (note.isNotEmpty()) line(d, note)
        if (setting.repNote.isNotEmpty()) line(d, setting.repNote)
        // The report signature titles and images are added only once, at the end of the last
        // section.
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open, phone)
    }

    /**
     * Each row has five cells; with withId the entry number is put at the front, matching the
     * heads that daily builds.
     */
    private fun dailyRows(list: ArrayList<ReportsTicket>, withId: Boolean): List<List<String>> = list.map { m ->
        val row = arrayListOf(date(m), m.name, m.details + if (setting.showprod && m.prodName.isNotEmpty()) " " + m.prodName else "",
            if (m.dain > BigDecimal.ZERO) num(m.dain.add(m.added)) else " ",
            if (m.madin > BigDecimal.ZERO) num(m.madin.add(m.added2)) else " ")
        // The id goes in at index 0, so the row order matches the heads built in daily.
        if (withId) row.add(0, m.id.toString())
        row
    }

    private fun daily(
        con: Context, tr: Boolean, open: Boolean, list: ArrayList<ReportsTicket>, dn: BigDecimal, mdn: BigDecimal, qs: CursModle,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, notes: String, showOld: Boolean, withId: Boolean
    ): String {
        // setting(con) is called here because begin, which would refresh setting, has not run yet
        // when showcur is read.
        val title = con.getString(R.string.reports) + if (setting(con).showcur) " - " + qs.name else ""
        val d = begin(con, title, title)
        // tr or showOld replaces the period with periodText's single space.
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, tr || showOld))
        val heads = arrayListOf(con.getString(R.string.date), con.getString(R.string.name), con.getString(R.string.details), setting.dain, setting.madin)
        if (withId) heads.add(0, con.getString(R.string.number2))
        table(d, heads, dailyRows(list, withId))
        val bl = dn.subtract(mdn)
        // These four cells make one row: label, debit, credit, and debit minus credit.
        totals(d, listOf(con.getString(R.string.total2), "${num(dn)} ${qs.symbol}", "${num(mdn)} ${qs.symbol}", "${num(bl)} ${qs.symbol}"), 4)
        if (notes.isNotEmpty()) line(d, notes)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /**
     * Refreshes the shared setting without opening a document, for methods that read settings
     * before begin.
     */
    private fun setting(con: Context): MySettings {
        setting = MySettings.getInstance(con)
        return setting
    }

    /** The daily movement of all entries (Reports2), with the entry numbers. */
    fun printDailyMoveWithId(
        con: Context, tr: Boolean, open: Boolean, itemsList: ArrayList<ReportsTicket>, dn: BigDecimal, mdn: BigDecimal, qs: CursModle,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, notes: String, where: String, showOld: Boolean
    ): String = daily(con, tr, open, itemsList, dn, mdn, qs, oday, omon, oyear, nday, nmon, nyear, notes, showOld, true)

    /** The daily movement of all entries (Reports2). */
    fun printDailyMove(
        con: Context, tr: Boolean, open: Boolean, ticketsList: ArrayList<ReportsTicket>, dn: BigDecimal, mdn: BigDecimal, qs: CursModle,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, notes: String, where: String, showOld: Boolean
    ): String = daily(con, tr, open, ticketsList, dn, mdn, qs, oday, omon, oyear, nday, nmon, nyear, notes, showOld, false)

    private fun summary(
        context: Context, list: ArrayList<AccModel>, cm: CursModle, open: Boolean, oday: Int, omon: Int, oyear: Int,
        nday: Int, nmon: Int, nyear: Int, allbal: Boolean, phone: String?, balOnly: Boolean
    ): String {
        // The file name adds the first account's name, or nothing for an empty list.
        val title = context.getString(R.string.summery)
        val d = begin(context, title + " " + (list.firstOrNull()?.name ?: ""), title)
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        var total = BigDecimal.ZERO
        // map runs once over the list in order, so total is complete before totals() reads it.
        // Each row's balance shows the size of a.dain, and total sums the signed a.dain values.
        val rows = list.map { a ->
            total = total.add(a.dain)
            // With balOnly, the side is the debit label when a.dain is 0 or more, and the credit
            // label otherwise.
            if (balOnly) listOf(a.name, num(a.dain.abs()) + " " + cm.symbol, if (a.dain >= BigDecimal.ZERO) setting.dain else setting.madin)
            else listOf(a.name, num(a.bal), num(a.madin), num(a.dain.abs()) + " " + cm.symbol)
        }
        val heads = if (balOnly) listOf(context.getString(R.string.name), context.getString(R.string.bal), context.getString(R.string.type))
        else listOf(context.getString(R.string.name), setting.dain, setting.madin, context.getString(R.string.bal))
        table(d, heads, rows)
        // The sign of the total chooses the dain2 or madin2 wording before the words.
        totals(d, listOf(context.getString(R.string.total2), num(total) + " " + cm.symbol,
            "\u0000" + context.getString(if (total >= BigDecimal.ZERO) R.string.dain2 else R.string.madin2) + " " + words(total, cm)), 2)
        // sumNote is left out when it is only blank space, not just when it is empty.
        if (setting.sumNote.isNotBlank()) line(d, setting.sumNote)
        footer(d, reportSigns(), setting.ssins)
        return finish(d, open, phone)
    }

    /** The balance summary of accounts: debit, credit and balance of each. */
    fun printSummaryA4(
        context: Context, list: ArrayList<AccModel>, cm: CursModle, open: Boolean, oday: Int, omon: Int, oyear: Int,
        nday: Int, nmon: Int, nyear: Int, allbal: Boolean, phone: String? = null
    ): String = summary(context, list, cm, open, oday, omon, oyear, nday, nmon, nyear, allbal, phone, false)

    /** The balance summary of accounts: the balance and its side only. */
    fun printSummaryA42(
        context: Context, list: ArrayList<AccModel>, cm: CursModle, open: Boolean, oday: Int, omon: Int, oyear: Int,
        nday: Int, nmon: Int, nyear: Int, allbal: Boolean, phone: String? = null
    ): String = summary(context, list, cm, open, oday, omon, oyear, nday, nmon, nyear, allbal, phone, true)

    /** A store transaction (transfer, issue or supply) and its product lines. */
    fun printTransA4(context: Context, trans: ReportsTicket, open: Boolean): String {
        val title = context.getString(R.string.transdetails)
        val d = begin(context, "$title ${trans.id}", title)
        line(d, "${context.getString(R.string.number2)}: ${trans.id}   ${context.getString(R.string.date)}: ${date(trans)}")
        // Empty parts are dropped before joining, so a missing cname2 leaves no loose " - ".
        line(d, listOf(trans.name, trans.cname2).filter { it.isNotEmpty() }.joinToString(" - "))
        if (trans.details.isNotEmpty()) line(d, trans.details)
        // The lines and the total quantity both come from getTrans.
        val res = DBClass(context).getTrans(trans.id)
        table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.amount)),
            res.list.map { listOf(it.prodName, it.unit, num(it.amount)) })
        totals(d, listOf(context.getString(R.string.amount), num(res.amount)), 2)
        footer(d, signatures(listOf(setting.billf1, setting.billf2, setting.billf3, setting.billf4), setting.showbillf), setting.ssinbl)
        return finish(d, open)
    }

    private fun offer(context: Context, offer: ReportsTicket, open: Boolean, phone: String?, priced: Boolean): String {
        // priced prints the offer title with prices, total and words; otherwise the request title
        // with quantities only.
        val title = if (priced) context.getString(R.string.offer) else context.getString(R.string.reqdet)
        val d = begin(context, "$title ${offer.id}", title)
        val cm = getCur(context, offer.cur)
        line(d, "${context.getString(R.string.number2)}: ${offer.id}   ${context.getString(R.string.date)}: ${date(offer)}")
        line(d, setting.offer + " " + offer.name)
        if (offer.details.isNotEmpty()) line(d, offer.details)
        val res = DBClass(context).getOfferBill2(offer.id, offer.billType)
        if (priced) {
            table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.amount),
                context.getString(R.string.price), context.getString(R.string.total2)),
                res.list.map { listOf(it.prodName, it.unit, num(it.amount), num(it.price), num(it.amount.multiply(it.price))) })
            // The total and its words come from getOfferBill2's total, not from the printed lines.
            totals(d, listOf(context.getString(R.string.total2), num(res.total) + " " + cm.symbol, "\u0000" + words(res.total, cm)), 2)
        } else table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.amount)),
            res.list.map { listOf(it.prodName, it.unit, num(it.amount)) })
        // Offers and requests print no signature titles, only the images chosen by ssino.
        footer(d, null, setting.ssino)
        return finish(d, open, phone)
    }

    /** A price offer: the lines with prices, the total and its words. */
    fun printOfferA4(context: Context, offer: ReportsTicket, open: Boolean, phone: String? = null): String =
        offer(context, offer, open, phone, true)

    /** A customer request (order): the lines with their quantities. */
    fun printReqA4(context: Context, offer: ReportsTicket, open: Boolean, phone: String? = null): String =
        offer(context, offer, open, phone, false)

    private fun cust(
        context: Context, withSides: Boolean, list: ArrayList<AccModel>, dn: BigDecimal, mdn: BigDecimal, cm: CursModle, name: String,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, open: Boolean, extra: String, all: Boolean
    ): String {
        val d = begin(context, name, name)
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        // With all false, accounts whose bal is exactly zero are left out; signum ignores scale,
        // so 0.00 is left out too.
        val shown = if (all) list else list.filter { it.bal.signum() != 0 }
        val heads = if (withSides) listOf(context.getString(R.string.name), setting.dain, setting.madin, context.getString(R.string.bal))
        else listOf(context.getString(R.string.name), context.getString(R.string.bal))
        table(d, heads, shown.map {
            if (withSides) listOf(it.name, num(it.dain), num(it.madin), num(it.bal)) else listOf(it.name, num(it.bal))
        })
        // The totals come from the caller's dn and mdn, not from the rows shown, so leaving
        // settled accounts out does not change them.
        totals(d, listOf(context.getString(R.string.total2), "${num(dn)} ${cm.symbol}", "${num(mdn)} ${cm.symbol}", "${num(dn.subtract(mdn))} ${cm.symbol}"), 4)
        if (extra.isNotEmpty()) line(d, extra)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** The accounts of a main account with their balances; all = false leaves out settled accounts. */
    fun reportCust1(
        all: Boolean, list: ArrayList<AccModel>, dn: BigDecimal, mdn: BigDecimal, cm: CursModle, name: String, context: Context,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, open: Boolean, extra: String
    ): String = cust(context, false, list, dn, mdn, cm, name, oday, omon, oyear, nday, nmon, nyear, allbal, open, extra, all)

    /** As reportCust1, with the debit and credit of each account. */
    fun reportCust2(
        all: Boolean, list: ArrayList<AccModel>, dn: BigDecimal, mdn: BigDecimal, cm: CursModle, name: String, context: Context,
        oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, allbal: Boolean, open: Boolean, extra: String
    ): String = cust(context, true, list, dn, mdn, cm, name, oday, omon, oyear, nday, nmon, nyear, allbal, open, extra, all)

    /** The tax report, with the columns and totals of PrintExcel.printTaxMove. */
    fun printTaxMove(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: TaxMoveData, cm: CursModle
    ): String {
        val d = begin(context, "التقارير الضريبية", "التقارير الضريبية")
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name + if (setting.showcur) " - " + cm.name else "", 12f)
        table(d, listOf(context.getString(R.string.acc1), context.getString(R.string.billid), context.getString(R.string.date), context.getString(R.string.type),
            context.getString(R.string.total2), context.getString(R.string.bonus)),
            data.list.map { m ->
                listOf(m.name, m.id.toString(), displaiedDateFormat(m.ndate), when (m.billType) {
                    // Types 2 and 7 are sales, 3 and 9 purchases and 4 sale returns; any other
                    // type is labelled as a purchase return.
                    2, 7 -> context.getString(R.string.sell)
                    4 -> context.getString(R.string.sreturnsh)
                    3, 9 -> context.getString(R.string.buy)
                    else -> context.getString(R.string.breturnsh)
                }, num(m.dain) + " ", num(m.bonus) + " ")
            }, floatArrayOf(10f, 4f, 4f, 4f, 4f, 4f))
        // Net tax is sales less sale returns, minus purchases less purchase returns. For example,
        // sell 100, returns 10, buy 40, returns 5 gives 90 - 35 = 55.
        val net = data.sellTax.subtract(data.reSellTax).subtract(data.buyTax.subtract(data.reBuyTax))
        totals(d, listOf(
            context.getString(R.string.sell), num(data.sellTax), context.getString(R.string.sreturnsh), num(data.reSellTax),
            context.getString(R.string.buy), num(data.buyTax), context.getString(R.string.breturnsh), num(data.reBuyTax),
            context.getString(R.string.total2), num(net) + " " + cm.symbol
        ), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /**
     * defunit picks the product's default unit: 1 to 3 give unit, unit2 and unit3, and 0 gives
     * empty text, so it must lie between 0 and 3. With isunit off the unit cell stays empty.
     */
    private fun unitOf(m: ProductModle): String = listOf("", m.unit, m.unit2, m.unit3)[m.defunit].let { if (setting.isunit) it else "" }

    /** Store movement, with the columns of PrintExcel.printStoreMove. */
    fun printStoreMove(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: ProductData, cm: CursModle
    ): String {
        val d = begin(context, context.getString(R.string.storemove2), context.getString(R.string.storemove2))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name + if (setting.showcur) " - " + cm.name else "", 12f)
        table(d, listOf(context.getString(R.string.det), context.getString(R.string.unit), context.getString(R.string.buyamount),
            context.getString(R.string.sellamount), context.getString(R.string.selltotal), context.getString(R.string.buytotal), context.getString(R.string.rbh)),
            data.list.map { listOf(it.name, unitOf(it), num(it.buyAmount) + " ", num(it.sellAmount) + " ", num(it.sellPrice) + " ", num(it.buyPrice) + " ", num(it.avilPrice) + " ") },
            floatArrayOf(10f, 4f, 4f, 4f, 4f, 4f, 4f))
        totals(d, listOf(context.getString(R.string.selltotal), num(data.sel), context.getString(R.string.buytotal), num(data.buy),
            context.getString(R.string.rbh), num(data.total) + " " + cm.symbol, "", ""), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** Remaining stock with expiry dates, with the columns of PrintExcel.printStoreMove2. */
    fun printStoreMove2(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: ProductData
    ): String {
        val d = begin(context, context.getString(R.string.storemove2), context.getString(R.string.storemove2))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name, 12f)
        table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.aviamount), context.getString(R.string.exdate)),
            data.list.map { listOf(it.name, unitOf(it), num(it.avilAmount) + " ", it.exdate) })
        // The total is the available quantity summed in data.aviAmo.
        totals(d, listOf(context.getString(R.string.total2), num(data.aviAmo)), 2)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** Quantity movement: in, out and available of each product. */
    fun printStoreMove3(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: ProductData
    ): String {
        val d = begin(context, context.getString(R.string.storemove2), context.getString(R.string.storemove2))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name, 12f)
        table(d, listOf(context.getString(R.string.prodname), context.getString(R.string.unit), context.getString(R.string.buyamount),
            context.getString(R.string.sellamount), context.getString(R.string.aviamount)),
            data.list.map { listOf(it.name, unitOf(it), num(it.inAmount) + " ", num(it.outAmount) + " ", num(it.avilAmount) + " ") })
        totals(d, listOf(context.getString(R.string.total2), num(data.aviAmo)), 2)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** Services (free bills) movement: sold and bought of each service and the difference. */
    fun printFreeMove(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: ProductData, cm: CursModle
    ): String {
        val d = begin(context, context.getString(R.string.storemove2), context.getString(R.string.storemove2))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name + if (setting.showcur) " - " + cm.name else "", 12f)
        // Free services have no unit column, unlike the store reports.
        table(d, listOf(context.getString(R.string.det), context.getString(R.string.sellamount), context.getString(R.string.selltotal),
            context.getString(R.string.buyamount), context.getString(R.string.buytotal), context.getString(R.string.rbh)),
            data.list.map { listOf(it.name, num(it.sellAmount) + " ", num(it.sellPrice) + " ", num(it.buyAmount) + " ", num(it.buyPrice) + " ", num(it.avilPrice) + " ") })
        totals(d, listOf(context.getString(R.string.selltotal), num(data.sel), context.getString(R.string.buytotal), num(data.buy),
            context.getString(R.string.rbh), num(data.total) + " " + cm.symbol, "", ""), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** The product list, with the columns of PrintExcel.printProducts. */
    fun printProducts(context: Context, open: Boolean, list: ArrayList<ProductCard>): String {
        val d = begin(context, context.getString(R.string.prodslist), context.getString(R.string.prodslist))
        table(d, listOf(context.getString(R.string.name), context.getString(R.string.barcod), context.getString(R.string.unit),
            context.getString(R.string.buyprice), context.getString(R.string.sellprice2)),
            list.map { listOf(it.name, it.barcode, it.unit, num(it.price2) + " ", num(it.price) + " ") }, floatArrayOf(8f, 4f, 4f, 4f, 4f))
        return finish(d, open)
    }

    /** The product list priced in one unit: index 0 the first unit, 1 the second, 2 the third. */
    fun printProducts2(context: Context, open: Boolean, list: ArrayList<ProductCard>, index: Int): String {
        // Any index other than 1 or 2 falls back to the first unit and its price.
        val d = begin(context, context.getString(R.string.prodslist), context.getString(R.string.prodslist))
        table(d, listOf(context.getString(R.string.name), context.getString(R.string.unit), context.getString(R.string.sellprice2)),
            list.map {
                when (index) {
                    1 -> listOf(it.name, it.unit2, num(it.sprice2))
                    2 -> listOf(it.name, it.unit3, num(it.sprice3))
                    else -> listOf(it.name, it.unit, num(it.price))
                }
            })
        return finish(d, open)
    }

    /** Product movement, with the columns and totals of PrintExcel.printProductMove. */
    fun printProductMove(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: ProductMoveData, cm: CursModle, aviAmo: BigDecimal, unit: String
    ): String {
        // The file is named by R.string.prodmove, while the title uses R.string.storemove2.
        val d = begin(context, context.getString(R.string.prodmove), context.getString(R.string.storemove2))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        line(d, name + if (setting.showcur) " - " + cm.name else "", 12f)
        table(d, listOf(context.getString(R.string.acc1), context.getString(R.string.billid), context.getString(R.string.date),
            context.getString(R.string.det), context.getString(R.string.type), context.getString(R.string.unit), context.getString(R.string.price),
            context.getString(R.string.amount), context.getString(R.string.total2)),
            data.list.map { m ->
                listOf(m.name, m.id.toString(), m.date, m.det, when (m.type) {
                    // Type 2 is a sale, 4 a sale return, 5 a purchase return, 8 a transfer in and
                    // 9 a transfer out; any other type is labelled as a purchase.
                    2 -> context.getString(R.string.sell)
                    4 -> context.getString(R.string.sreturnsh)
                    5 -> context.getString(R.string.breturnsh)
                    8 -> context.getString(R.string.transinsh)
                    9 -> context.getString(R.string.transoutsh)
                    else -> context.getString(R.string.buy)
                }, m.unit, num(m.price) + " ", num(m.amount) + " ", num(m.total) + " ")
            }, floatArrayOf(10f, 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f))
        // The available quantity carries the caller's unit. A negative data.total chooses the loss
        // wording, and zero or more the profit wording.
        totals(d, listOf(
            context.getString(R.string.selltotal), num(data.sel), context.getString(R.string.buytotal), num(data.buy),
            context.getString(R.string.dif), num(data.total), context.getString(R.string.aviamount), num(aviAmo) + " " + unit,
            "\u0000  " + context.getString(if (data.total < BigDecimal.ZERO) R.string.lose else R.string.rbh2) + " " + words(data.total, cm)
        ), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** The profit of each bill (ProductReports type 2) and their total. */
    fun printBillsBenfits(
        context: Context, name: String, open: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, data: BillsMove, cm: CursModle
    ): String {
        val d = begin(context, name, name)
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        // A null data.total counts as zero, both for the total and for choosing the profit or loss
        // wording.
        val total = data.total ?: BigDecimal.ZERO
        table(d, listOf(context.getString(R.string.billid), context.getString(R.string.date), context.getString(R.string.name),
            context.getString(R.string.total2), context.getString(R.string.rbh)),
            data.list.map { listOf(it.id.toString(), date(it), it.name, num(it.dain), num(it.madin)) })
        totals(d, listOf(context.getString(R.string.rbh), num(total) + " " + cm.symbol,
            "\u0000  " + context.getString(if (total < BigDecimal.ZERO) R.string.lose else R.string.rbh2) + " " + words(total, cm)), 2)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** Balances of main accounts, with the columns and totals of PrintExcel.printBoxMove. */
    fun printBoxMove(
        context: Context, open: Boolean, curModel: CursModle, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int,
        allbal: Boolean, list: ArrayList<BoxModel>
    ): String {
        val d = begin(context, context.getString(R.string.mainAcc), context.getString(R.string.mainAcc))
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, allbal))
        var totalD = BigDecimal.ZERO
        var totalM = BigDecimal.ZERO
        var total = BigDecimal.ZERO
        val rows = list.map { m ->
            totalD = m.dain.add(totalD)
            totalM = m.madin.add(totalM)
            total = m.bal.add(total)
            // With all currencies (id 0) each row uses its own currency's symbol; otherwise every
            // row uses curModel's.
            val cur = getCur(context, if (curModel.id == 0) m.cur else curModel.id)
            // The balance is printed with its sign reversed, and the total below is reversed the
            // same way.
            listOf(m.name, num(m.dain) + " ", num(m.madin) + " ", num(m.bal.negate()) + " ${cur.symbol}")
        }
        table(d, listOf(context.getString(R.string.name), setting.dain, setting.madin, context.getString(R.string.bal)), rows, floatArrayOf(10f, 4f, 4f, 4f))
        // The totals are left out only when showcur is on and all currencies are listed.
        if (!(setting.showcur && curModel.id == 0)) totals(d, listOf(
            context.getString(R.string.total2), num(totalD) + " ${curModel.symbol}", num(totalM) + " ${curModel.symbol}", num(total.negate()) + " ${curModel.symbol}",
            "\u0000  " + context.getString(if (total < BigDecimal.ZERO) R.string.safi else R.string.ajz) + " " + words(total, curModel)
        ), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** The movement of a cash box or bank (CashReports page 1). */
    fun printCashReport(
        context: Context, cboxId: Int, boxName: String, cash: Boolean, open: Boolean, list: ArrayList<ReportsTicket>, dn: BigDecimal, mdn: BigDecimal,
        cm: CursModle, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, notes: String, where: String, showOld: Boolean, showAll: Boolean
    ): String {
        // This refreshes setting like begin does, before any setting is read here.
        setting(context)
        val title = boxName + if (!cash) " - " + context.getString(R.string.ajlmove) else ""
        val d = begin(context, title, title)
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, showAll))
        // For a cash box the two headings swap places, so the box's dain column is labelled with
        // the credit name and its madin column with the debit name.
        val dain = if (cash) setting.madin else setting.dain
        val madin = if (cash) setting.dain else setting.madin
        table(d, listOf(context.getString(R.string.number2), context.getString(R.string.date), context.getString(R.string.name),
            context.getString(R.string.details), dain, madin),
            list.map { m ->
                listOf(m.id.toString(), date(m), m.name, m.details, if (m.dain > BigDecimal.ZERO) num(m.dain) else " ", if (m.madin > BigDecimal.ZERO) num(m.madin) else " ")
            }, floatArrayOf(2f, 4f, 6f, 8f, 3f, 3f))
        totals(d, listOf(context.getString(R.string.total2), "${num(dn)} ${cm.symbol}", "${num(mdn)} ${cm.symbol}", "${num(dn.subtract(mdn))} ${cm.symbol}"), 4)
        if (notes.isNotEmpty()) line(d, notes)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /** The category report of a cash box (CashReports page 2): the total of each account. */
    fun printCashReport2(
        context: Context, boxName: String, cash: Boolean, open: Boolean, list: ArrayList<ReportsTicket>, dn: BigDecimal, mdn: BigDecimal,
        cm: CursModle, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, showAll: Boolean, showAllMove: Boolean, isBank: Boolean
    ): String {
        val title = context.getString(R.string.catReport) + " - " + boxName
        val d = begin(context, title, title)
        line(d, periodText(context, oday, omon, oyear, nday, nmon, nyear, showAll))
        table(d, listOf(context.getString(R.string.name), setting.dain, setting.madin, context.getString(R.string.bal)),
            list.map { listOf(it.name, num(it.dain), num(it.madin), num(it.dain.subtract(it.madin))) })
        totals(d, listOf(context.getString(R.string.total2), "${num(dn)} ${cm.symbol}", "${num(mdn)} ${cm.symbol}", "${num(dn.subtract(mdn))} ${cm.symbol}"), 4)
        footer(d, reportSigns(), setting.ssinr)
        return finish(d, open)
    }

    /**
     * An empty barcode becomes a space so the encoder always gets some text. The code is drawn at
     * size by size and then scaled to size points square.
     */
    private fun qr(text: String, size: Float): Image =
        BarcodeQRCode(text.ifEmpty { " " }, size.toInt(), size.toInt(), null).image.apply { scaleAbsolute(size, size) }

    /** QR labels of the products on A4, five to a row: name, QR code of the barcode, price. */
    fun printBarcodesA4(context: Context, list: ArrayList<ProductCard>, open: Boolean): String {
        val d = begin(context, context.getString(R.string.genbarcodetoselected), context.getString(R.string.genbarcodetoselected))
        val t = PdfPTable(5).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL }
        // Each product is repeated barcodeAmount times; a count of 0 or less prints no label for
        // it.
        for (p in list) for (n in 1..p.barcodeAmount) {
            val c = PdfPCell().apply { runDirection = PdfWriter.RUN_DIRECTION_RTL; horizontalAlignment = Element.ALIGN_CENTER; setPadding(4f) }
            c.addElement(Phrase(p.name, font(8f)))
            // The QR side is 20 pt per codeSize step plus 30: codeSize 2 gives 70 pt.
            c.addElement(qr(p.barcode, 20f * setting.codeSize + 30f))
            if (setting.showCode) c.addElement(Phrase(p.barcode + "  " + num(p.price), font(8f)))
            t.addCell(c)
        }
        // completeRow fills the last row of five with empty cells, so the leftover labels still
        // print.
        t.completeRow()
        d.document.add(t)
        // Labels end through printed, not finish, so they are sent to the printer directly when
        // open.
        return printed(d, open)
    }

    /** One 25 x 38 mm label a page for each copy (barcodeAmount) of each product. */
    fun printBarcodes(context: Context, list: ArrayList<ProductCard>, open: Boolean): String {
        // outPath is called directly instead of begin, so the label pages get no header, footer or
        // page event.
        val path = outPath(context, context.getString(R.string.genbarcodetoselected) + " 25x38")
        // 108 x 71 pt is about 38 x 25 mm, with 2 pt margins all round.
        val document = Document(Rectangle(108f, 71f), 2f, 2f, 2f, 2f)
        PdfWriter.getInstance(document, FileOutputStream(path))
        document.open()
        for (p in list) for (n in 1..p.barcodeAmount) {
            // The name and price take three fifths of the label and the QR code two fifths.
            val t = PdfPTable(2).apply { widthPercentage = 100f; runDirection = PdfWriter.RUN_DIRECTION_RTL; setWidths(floatArrayOf(3f, 2f)) }
            t.addCell(cell(p.name + "\n" + num(p.price), border = false, size = 6f))
            t.addCell(PdfPCell(qr(p.barcode, 40f)).apply { border = Rectangle.NO_BORDER })
            document.add(t)
            // iText skips newPage on a page that is still empty, so the call after the last label
            // adds no blank page.
            document.newPage()
        }
        return printed(Doc(path, document), open)
    }

    /** Labels are printed here (the callers do not call BT.check) when open, else shared. */
    private fun printed(d: Doc, open: Boolean): String {
        // finish closes the file first, and opens or shares it as usual, before it goes to the
        // printer.
        finish(d, open)
        // BT.check needs an Activity, so when context is some other kind of Context the label file
        // is made but not printed.
        if (open && context is android.app.Activity) BT.check(context as android.app.Activity, context, d.path)
        return d.path
    }
}
