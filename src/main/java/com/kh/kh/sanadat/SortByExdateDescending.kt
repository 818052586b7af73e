/*
 * Orders products by exdate descending by swapping the arguments to compareValues.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import java.util.Comparator

class SortByExdateDescending<T> : Comparator<ProductModle> {
    override fun compare(a: ProductModle, b: ProductModle) = compareValues(b.exdate, a.exdate)
}
