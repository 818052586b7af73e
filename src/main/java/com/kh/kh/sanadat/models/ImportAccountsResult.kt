/*
 * Holds the outcome of an accounts import, with an optional error message.
 */
package com.kh.kh.sanadat.models

data class ImportAccountsResult(
    val success: Boolean,
    val importedCount: Int,
    val duplicateNames: String,
    val errorMessage: String? = null
)
