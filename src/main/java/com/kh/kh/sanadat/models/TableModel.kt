/*
 * Pairs an iText PdfPTable with an optional title that defaults to null.
 */
package com.kh.kh.sanadat.models

import com.itextpdf.text.pdf.PdfPTable

class TableModel(
    var table: PdfPTable,
    var title: String? = null
)
