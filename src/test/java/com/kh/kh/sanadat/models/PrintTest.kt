/*
 * Exercises receipt and statement printing under Robolectric from start to finish. PDF output is
 * read back with iText, the statement's Excel file with Apache POI, and the Bluetooth receipt
 * through the bytes that BluetoothConnection.sent collects from BT.check. The PdfRenderer shadow
 * makes each rendered page a known image, so the ESC/POS raster header it produces can be
 * predicted. The tests share MySettings and set usecach, isPdf, page and the printer fields before
 * each print call, because these choose where files go and how they are sent.
 */
package com.kh.kh.sanadat.models

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.kh.kh.sanadat.TestSupport
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.math.BigDecimal

/** No PDF renderer runs on the JVM: a page of the receipt is a 288 x 100 image, dark in its top half. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * Opens nothing, so whatever file was handed in renders as the fixed page.
     */
    @Implementation protected fun __constructor__(input: ParcelFileDescriptor) {}
    @Implementation protected fun getPageCount() = 1
    /**
     * Shadow.newInstanceOf creates a page without running its real constructor, and the page's
     * methods come from ShadowPage.
     */
    @Implementation protected fun openPage(index: Int): PdfRenderer.Page = Shadow.newInstanceOf(PdfRenderer.Page::class.java)
    @Implementation protected fun close() {}

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        @Implementation protected fun getWidth() = 288
        @Implementation protected fun getHeight() = 100
        /**
         * The default Paint fills with black, so the top half of the bitmap is dark and the rest
         * keeps the bitmap's background.
         */
        @Implementation protected fun render(b: Bitmap, clip: Rect?, m: Matrix?, mode: Int) = Canvas(b).drawRect(0f, 0f, b.width.toFloat(), b.height / 2f, Paint())
        @Implementation protected fun close() {}
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PrintTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val cur = CursModle(1, "dollar", "cent", BigDecimal.ONE, BigDecimal.ONE, "$")
    /**
     * The PDF must show 1250.5 grouped as 1,250.5 and the date as day/month/year, 3/5/2026.
     */
    private val voucher = ReportsTicket(17, BigDecimal("1250.5"), BigDecimal.ZERO, "rent of May", "", 3, 1, 5, 2026, name = "Ali Co", billType = 1)

    /** Printing opens the PDF through the FileProvider, which keeps an earlier test's folders. */
    @Before
    fun provider() = TestSupport.clearFileProviderCache()

    private fun text(path: String): String {
        val reader = PdfReader(path)
        // Pages are joined with newlines so that lines from later pages stay separate in the
        // line-by-line searches.
        val s = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        return s
    }

    /** Lets the IO part of a coroutine run, then the main-thread part it posts back. */
    private fun await(done: () -> Boolean) {
        // Waits at most twenty seconds. The final idle runs whatever was posted after the
        // condition became true.
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun voucherPdfGoesToTheSmartAccountantFolderWithItsNumberAmountAndName() {
        // With usecach off, the file is written outside the cache, in a folder named
        // smart_accountant, which is what the assert checks.
        MySettings.getInstance(activity).usecach = false
        MySettings.getInstance(activity).isPdf = false // printed by BT.check, not opened
        val path = PrintPdf().printBound(activity, voucher)
        assertTrue(path, File(path).parentFile!!.path.endsWith("/smart_accountant"))
        val s = text(path)
        assertTrue(s, s.contains("17") && s.contains("1,250.5") && s.contains("Ali Co") && s.contains("3/5/2026"))
    }

    @Test
    fun statementPdfAndExcelHoldTheSameRows() {
        MySettings.getInstance(activity).usecach = true
        MySettings.getInstance(activity).fs = 1f
        val tickets = arrayListOf(
            ReportsTicket(5, BigDecimal("300"), BigDecimal.ZERO, "first", "", 1, 1, 2, 2026, bill = "A1"),
            ReportsTicket(6, BigDecimal.ZERO, BigDecimal("120"), "second", "", 9, 1, 2, 2026, bill = "A2")
        )
        val acc = arrayListOf(AccModel(1, "Ali", BigDecimal("300"), "", 0, 0, 0, "", madin = BigDecimal("120")))
        val pdf = text(PrintPdf().printReport(activity, acc, tickets, false, true, cur, true, "", 1, 2, 2026, 28, 2, 2026, false))
        // Removes the intent that opened the PDF from the queue, so the later await only succeeds
        // on the Excel one.
        shadowOf(activity).nextStartedActivity // the opened PDF; the opened Excel file is awaited below

        // Same arguments as the PDF call, apart from the PDF's empty string, so both reports cover
        // the same two tickets.
        PrintExcel().printReport2A4WithId(activity, acc, tickets, false, true, cur, true, 1, 2, 2026, 28, 2, 2026, false)
        await { shadowOf(activity).nextStartedActivity != null }
        // The workbook is named after the account and written to cacheDir because usecach is on.
        val sheet = XSSFWorkbook(File(activity.cacheDir, "Ali.xlsx")).getSheetAt(0)
        // Rows 7 and 8 hold the two tickets. Columns 0 to 6 are id, date, details, bill, debit,
        // credit and running balance.
        val rows = (7..8).map { r -> (0..6).map { sheet.getRow(r).getCell(it).stringCellValue } }
        // the last ticket first, with the running balance in the last column
        assertEquals(listOf("6", "9/2/2026", "second", "A2", " ", "120", "-120"), rows[0])
        assertEquals(listOf("5", "1/2/2026", "first", "A1", "300", " ", "180"), rows[1])
        val lines = pdf.lines()
        // Each Excel row must match one PDF line that contains all of the row's non-blank cells.
        // The " " cells are skipped because the PDF prints nothing there.
        for (row in rows) assertTrue(pdf, lines.any { l -> row.filter { it.isNotBlank() }.all { l.contains(it) } })
        val totals = (4..6).map { sheet.getRow(9).getCell(it).stringCellValue }
        // Row 9 holds the totals: debit 300, credit 120 and balance 300 - 120 = 180, each followed
        // by the symbol of cur.
        assertEquals(listOf("300 $", "120 $", "180 $"), totals)
        // Only the bare numbers and a $ on the same line are required, because the PDF may place
        // the symbol elsewhere on the line.
        assertTrue(pdf, lines.any { l -> totals.all { l.contains(it.removeSuffix(" $")) } && l.contains("$") })
    }

    /** Prints the receipt through BT.check on the given page setting; the raster header awaited comes after ESC @. */
    private fun printReceipt(page: Int, gsv0: List<Byte>) {
        val s = MySettings.getInstance(activity)
        s.usecach = true
        s.isPdf = false
        // connected = 1 together with btAddress has BT.check send to a Bluetooth printer, and page
        // selects the paper width that is checked below.
        s.connected = 1
        s.page = page
        s.btAddress = "00:11:22:33:44:55"
        // Grants the Bluetooth permissions and enables the shadow adapter before BT.check runs.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val path = PrintPdf().printBound(activity, voucher)
        // sent is one buffer shared by every connection, so it is cleared to drop bytes from
        // earlier tests before the two-byte check.
        BluetoothConnection.sent.reset()
        BT.check(activity, activity, path)
        // the pages are sent off the main thread
        await { BluetoothConnection.sent.toByteArray().toList().windowed(gsv0.size).any { it == gsv0 } }
        val bytes = BluetoothConnection.sent.toByteArray()
        // ESC @ must be the first bytes sent.
        assertEquals(listOf<Byte>(0x1B, 0x40), bytes.take(2))
        val raster = bytes.toList().windowed(gsv0.size).indexOfFirst { it == gsv0 }
        // The raster header has to follow the initialise bytes, so its index must be above zero.
        assertTrue(raster > 0)
    }

    @Test
    fun receiptGoesThroughBtToThePrinterAsAnEscPosImage() {
        // GS v 0 raster of 576 dots (72 bytes) a line, for the 576 x 200 page
        printReceipt(1, listOf<Byte>(0x1D, 0x76, 0x30, 0x00, 72, 0, 200.toByte(), 0))
    }

    @Test
    fun onA48mmRollTheWholeReceiptIsScaledOntoTheNarrowerHead() {
        // 383 dots (48 bytes) a line at 203 DPI; the page keeps its shape: 200 * 383 / 576 = 132 lines
        printReceipt(3, listOf<Byte>(0x1D, 0x76, 0x30, 0x00, 48, 0, 132.toByte(), 0))
    }
}
