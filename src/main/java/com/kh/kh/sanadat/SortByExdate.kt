/*
 * Orders products by exdate ascending, using the natural ordering of that value.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import java.util.Comparator

class SortByExdate<T> : Comparator<ProductModle> {
    override fun compare(a: ProductModle, b: ProductModle) = compareValues(a.exdate, b.exdate)
}
