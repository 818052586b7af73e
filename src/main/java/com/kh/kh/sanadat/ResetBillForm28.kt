/*
 * Clears the bill entry form: id goes to 0, amount to 1, search and service name are emptied, then
 * a deleted toast appears.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

class ResetBillForm28 (private val details: BillDetails): () -> Unit {
    override fun invoke() {
        details.id = 0
        details.binding.amount.setText("1")
        details.binding.srch.setText("")
        details.binding.serviceName.setText("")
        Dialogs.loadToast(
            details,
            details.getString(R.string.deleted)
        )
    }
}
