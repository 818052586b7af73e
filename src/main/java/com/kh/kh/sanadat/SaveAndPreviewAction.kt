package com.kh.kh.sanadat

// Saves the bill and, on success, prints it with open = false
internal class SaveAndPreviewAction(
    val contents: BillContents,
) : () -> Unit {
    override fun invoke() {
        // The preview is built only when saveBill returns true.
        if (contents.saveBill()) contents.prentPdf(false)
    }
}
