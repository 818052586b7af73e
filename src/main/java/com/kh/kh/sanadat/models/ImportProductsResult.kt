/*
 * Holds the outcome of a products import, including the duplicate entries as a list.
 */
package com.kh.kh.sanadat.models

data class ImportProductsResult(
    val success: Boolean,
    val importedCount: Int,
    val duplicateNames: String,
    val duplicateList: java.util.ArrayList<ProdNameValues>,
    val errorMessage: String? = null
)
