/*
 * Orders products by avilAmount ascending; compareValues ranks null below any value.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import java.util.Comparator

class SortByAvilAmount<T> : Comparator<ProductModle> {
    override fun compare(a: ProductModle, b: ProductModle) = compareValues(a.avilAmount, b.avilAmount)
}
