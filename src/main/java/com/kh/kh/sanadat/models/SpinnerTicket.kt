/*
 * Plain data holder whose generated equals, hashCode and copy cover all five fields. The prices
 * are kept as strings that default to empty.
 */
package com.kh.kh.sanadat.models

data class SpinnerTicket(
    var id: Int,
    var name: String,
    var price: String = "",
    var price2: String = "",
    var unit: String = ""
) {
}
