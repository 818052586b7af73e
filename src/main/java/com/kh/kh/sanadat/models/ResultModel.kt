/*
 * Holds the outcome of a save: a success flag and an error text.
 */
package com.kh.kh.sanadat.models

data class ResultModel(
    var save: Boolean,
    var error: String
)
