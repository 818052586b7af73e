/*
 * Orders products by name descending by swapping the arguments to compareValues.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import java.util.Comparator

class SortByNameDescending<T> : Comparator<ProductModle> {
    override fun compare(a: ProductModle, b: ProductModle) = compareValues(b.name, a.name)
}
