package com.kh.kh.sanadat

// Saves the bill and, on success, prints it with open = true
internal class SaveAndPrintAction(
    val contents: BillContents,
) : () -> Unit {
    override fun invoke() {
        // Printing happens only when saveBill returns true.
        if (contents.saveBill()) contents.prentPdf(true)
    }
}
