package com.kh.kh.sanadat.models

/**
 * True when one of the personal-data texts still holds the vendor's contact number (the default of
 * MySettings.myphone), which the home screen asks the user to replace and InfoSetting refuses.
 * The first commit does not hold the phrase list this name also speaks of, so only the number is
 * checked.
 */
fun containsArabicPhraseOrNumber(texts: Array<String>): Boolean {
    val vendorNumber = "967000000000"
    return texts.any { it.filter { c -> c.isDigit() }.contains(vendorNumber) }
}
