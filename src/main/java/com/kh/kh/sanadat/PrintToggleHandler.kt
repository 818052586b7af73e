package com.kh.kh.sanadat

// Passes the chosen print mode on to BillContents.prentPdf()
internal class PrintToggleHandler(
    val contents: BillContents,
) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) {
        // The open flag is passed to prentPdf unchanged.
        contents.prentPdf(open)
    }
}
