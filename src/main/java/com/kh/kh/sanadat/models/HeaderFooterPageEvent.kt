/*
 * Draws a header and footer on each page of an iText 5 PDF through page-event callbacks. Unless
 * oneheader is set, onStartPage builds a right-to-left three-column table from the MySettings in
 * path. The table holds the Arabic and English contact blocks around an optional logo, then the
 * title held in typ, then whatever notActiveRow adds, and it is written into the document with a
 * rule below it. onEndPage stamps the page number and, when showdate is on, the current time at
 * fixed spots near the bottom edge.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Image
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.draw.LineSeparator
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HeaderFooterPageEvent(
    t: String,
    p: MySettings,
    context: Context
) : PdfPageEventHelper() {

    var typ: String = t
    var path: MySettings = p
    var c: Context = context

    /**
     * The font is loaded from the bundled font file with Identity-H encoding, so the Unicode
     * Arabic text from settings and title can be shown; every header cell uses it.
     */
    private val fontsimp: Font = FontFactory.getFont(
        "assets/fonts/f3.TTF",
        BaseFont.IDENTITY_H,
        12f
    )

    override fun onStartPage(writer: PdfWriter, document: Document) {
        if (!path.oneheader) {
            // Table with 3 columns for header
            val table = PdfPTable(3).apply {
                runDirection = PdfWriter.RUN_DIRECTION_RTL
                horizontalAlignment = Element.ALIGN_CENTER
                // The widths 190, 145 and 190 add up to 525 points. With isLockedWidth set, they
                // are absolute sizes, not shares of the page width.
                setTotalWidth(floatArrayOf(190f, 145f, 190f))
                isLockedWidth = true
            }

            // With showdata off, only the spacer and title cells below are added, so they alone
            // form the first row.
            if (path.showdata) {
                // First column: arn, ard and ph
                val paragraphR = Paragraph("${path.arn}\n${path.ard}\n${path.ph}", fontsimp)
                // Because the table runs right to left, this first cell lands in the rightmost
                // column.
                val cellright = PdfPCell(Phrase(paragraphR)).apply {
                    border = 0
                    horizontalAlignment = Element.ALIGN_LEFT
                }
                table.addCell(cellright)

                // Center: Logo (if exists)
                if (File(path.header.toString()).exists()) {
                    try {
                        val image = Image.getInstance(path.header)
                        image?.let {
                            val logoCell = PdfPCell(it, true).apply {
                                // The height grows with the logo size: a logoSize of 20 gives 20 *
                                // 2 + 60 = 100 points. The true flag scales the image to fit the
                                // cell.
                                fixedHeight = path.logoSize * 2f + 60f
                                horizontalAlignment = Element.ALIGN_CENTER
                                border = 0
                                setPadding(1f)
                            }
                            table.addCell(logoCell)
                        }
                    } catch (e: Exception) {
                        // Empty cell if logo fails
                        val emptyCell = PdfPCell(Phrase(Paragraph(" ", fontsimp))).apply {
                            horizontalAlignment = Element.ALIGN_CENTER
                            border = 0
                            setPadding(5f)
                        }
                        table.addCell(emptyCell)
                    }
                } else {
                    // Empty cell if no logo file
                    try {
                        val emptyCell = PdfPCell(Phrase(Paragraph(" ", fontsimp))).apply {
                            horizontalAlignment = Element.ALIGN_CENTER
                            border = 0
                            setPadding(5f)
                        }
                        table.addCell(emptyCell)
                    } catch (e: IOException) {
                    }
                }

                // Last column: enn, end and ph
                val paragraphL = Paragraph("${path.enn}\n${path.end}\n${path.ph}", fontsimp)
                val cellLeft = PdfPCell(Phrase(paragraphL)).apply {
                    border = 0
                    horizontalAlignment = Element.ALIGN_RIGHT
                }
                table.addCell(cellLeft)
            }

            // Empty row for spacing
            table.addCell(PdfPCell(Phrase(Paragraph(" ", fontsimp))).apply { border = 0 })

            // Title cell (typ)
            val titleCell = PdfPCell(Phrase(Paragraph(typ, fontsimp))).apply {
                setPadding(2f)
                horizontalAlignment = Element.ALIGN_CENTER
                paddingBottom = 5f
                // BOX already covers all four sides, so the title is framed on every edge.
                border = Rectangle.BOX or Rectangle.RIGHT or Rectangle.LEFT
            }
            table.addCell(titleCell)

            // Another empty row for spacing
            table.addCell(PdfPCell(Phrase(Paragraph(" ", fontsimp))).apply { border = 0 })

            notActiveRow(c, table)

            // Add the table and a line separator
            document.add(table)
            val lineSeparator = LineSeparator().apply {
                // An alpha of 100 out of 255 draws the rule as translucent black.
                lineColor = BaseColor(0, 0, 0, 100)
            }
            document.add(lineSeparator)
        }
    }

    override fun onEndPage(writer: PdfWriter, document: Document) {
        // Footer
        writer.apply {
            runDirection = PdfWriter.RUN_DIRECTION_RTL
            // Positions are in points from the bottom-left corner: the page number is centred at x
            // 110 and the date at x 450, both 30 points up, with no rotation.
            ColumnText.showTextAligned(
                this.directContent,
                Element.ALIGN_CENTER,
                Phrase("page ${document.pageNumber}"),
                110f,
                30f,
                0f
            )

            if (path.showdate) {
                // Locale.ENGLISH keeps Western digits whatever the device locale. The time is read
                // as each page ends, so pages can carry different stamps.
                val dateText = SimpleDateFormat(
                    "yyyy-MM-dd-hh-mm-ss",
                    Locale.ENGLISH
                ).format(Date()).toString()

                ColumnText.showTextAligned(
                    this.directContent,
                    Element.ALIGN_CENTER,
                    Phrase(dateText),
                    450f,
                    30f,
                    0f
                )
            }
        }
    }
}
