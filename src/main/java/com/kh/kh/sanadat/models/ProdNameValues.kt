/*
 * Pairs a name string with a ContentValues set of column values.
 */
package com.kh.kh.sanadat.models

import android.content.ContentValues

data class ProdNameValues(
    val name: String,
    val value: ContentValues
)
