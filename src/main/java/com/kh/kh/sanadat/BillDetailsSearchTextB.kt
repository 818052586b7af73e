/*
 * Fills the search field with the text, then runs a product search with it.
 */
package com.kh.kh.sanadat

class BillDetailsSearchTextB(private val billDetails: BillDetails):Function1<String,Unit>{
    override fun invoke(text: String) {
        billDetails.binding.srch.setText(text)
        billDetails.runSearchProducts(text)
    }
}
