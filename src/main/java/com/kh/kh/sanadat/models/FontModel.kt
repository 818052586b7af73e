/*
 * Groups fifteen mutable iText Font values into one object that can be passed around as a single
 * set of styles.
 */
package com.kh.kh.sanadat.models

import com.itextpdf.text.Font

data class FontModel(
    var red: Font,
    var green: Font,
    var blue: Font,
    var bold: Font,
    var body: Font,
    var small: Font,
    var bold2: Font,
    var body2: Font,
    var red2: Font,
    var green2: Font,
    var blue2: Font,
    var small2: Font,
    var body3: Font,
    var black: Font,
    var barcodFont: Font,
)
