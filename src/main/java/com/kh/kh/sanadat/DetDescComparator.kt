/*
 * Orders move rows by descending det: the arguments are swapped before compareValues, so larger
 * values come first and nulls last.
 */
package com.kh.kh.sanadat

class DetDescComparator<ProductMoveModle> : Comparator<ProductMoveModle> {
    override fun compare(o1: ProductMoveModle?, o2: ProductMoveModle?): Int {
        val data1 = (o2 as com.kh.kh.sanadat.models.ProductMoveModle).det
        val data2 = (o1 as com.kh.kh.sanadat.models.ProductMoveModle).det
        return compareValues(data1, data2)
    }
}
