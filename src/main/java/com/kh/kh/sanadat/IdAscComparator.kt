/*
 * Orders move rows by ascending id; each argument is cast to the models class, with null ids
 * sorting first under compareValues.
 */
package com.kh.kh.sanadat

class IdAscComparator<ProductMoveModle> : Comparator<ProductMoveModle> {
    override fun compare(o1: ProductMoveModle?, o2: ProductMoveModle?): Int {
        val data1 = (o1 as com.kh.kh.sanadat.models.ProductMoveModle).id
        val data2 = (o2 as com.kh.kh.sanadat.models.ProductMoveModle).id
        return compareValues(data1, data2)
    }
}
