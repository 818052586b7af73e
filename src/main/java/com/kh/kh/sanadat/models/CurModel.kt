package com.kh.kh.sanadat.models

/**
 * A default currency of DBClass.curList: its name and its ISO 4217 code (empty for the local one).
 * onCreate writes entries 1 to 4 into the currencies table.
 */
data class CurModel(
    var name: String,
    var symbol: String
)
