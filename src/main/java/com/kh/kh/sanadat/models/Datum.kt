/*
 * Immutable record of an id, msg text, sender, receiver number and name, count and date.
 */
package com.kh.kh.sanadat.models

data class Datum(
    val id: Long,
    val msg: String,
    val sender: Long,
    val receiverNum: String,
    val msgCount: Long,
    val msgDate: String,
    val receiverName: String
)
