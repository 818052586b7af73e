/*
 * Orders products by avilPrice ascending; compareValues ranks null below any value.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import java.util.Comparator

class SortByAvilPrice<T> : Comparator<ProductModle> {
    override fun compare(a: ProductModle, b: ProductModle) = compareValues(a.avilPrice, b.avilPrice)
}
