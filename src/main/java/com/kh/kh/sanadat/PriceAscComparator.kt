package com.kh.kh.sanadat

/**
 * Ascending by price. The type parameter hides the model class, so a null or non-model element
 * fails the cast.
 */
class PriceAscComparator<ProductMoveModle> : Comparator<ProductMoveModle> {
    override fun compare(o1: ProductMoveModle?, o2: ProductMoveModle?): Int {
        val data1 = (o1 as com.kh.kh.sanadat.models.ProductMoveModle).price
        val data2 = (o2 as com.kh.kh.sanadat.models.ProductMoveModle).price
        return compareValues(data1, data2)
    }
}
