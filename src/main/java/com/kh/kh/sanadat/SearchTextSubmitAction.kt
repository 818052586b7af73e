/*
 * When a query is submitted, copies it into srch and reloads the products matching it.
 */
package com.kh.kh.sanadat

class SearchTextSubmitAction(
    private val offerBillDetails: OfferBillDetails
): (String)->Unit {
    override fun invoke(it: String) {
        offerBillDetails.binding.srch.setText(it)
        offerBillDetails.loadProducts(it)
    }
}
