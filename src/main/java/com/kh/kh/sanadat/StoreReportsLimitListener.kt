/*
 * Sets the report limit from the dialog text, closes the dialog and refreshes. Non-numeric text
 * throws before the dialog closes.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import java.math.BigDecimal

internal class StoreReportsLimitListener(private val storeReports: StoreReports): (String, EditText, AlertDialog) -> Unit {
	override fun invoke(s: String, text: EditText, d: AlertDialog) {
		storeReports.limt = BigDecimal(s)
		d.dismiss()
		storeReports.refresh()
	}
}
