/*
 * Orders move rows by ascending name; each argument is cast to the models class, with null names
 * sorting first under compareValues.
 */
package com.kh.kh.sanadat

class NameAscComparator<ProductMoveModle> : Comparator<ProductMoveModle> {
    override fun compare(o1: ProductMoveModle?, o2: ProductMoveModle?): Int {
        val data1 = (o1 as com.kh.kh.sanadat.models.ProductMoveModle).name
        val data2 = (o2 as com.kh.kh.sanadat.models.ProductMoveModle).name
        return compareValues(data1, data2)
    }
}
