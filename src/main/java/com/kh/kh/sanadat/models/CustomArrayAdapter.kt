/*
 * Backs an adapter view with strings and filters them by case-insensitive substring match. Every
 * filter pass searches the full original copy, never the current result. publishResults replaces
 * the shown list, which getCount and getItem read instead of the base adapter's list, then
 * notifies observers so the view redraws.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class CustomArrayAdapter(context: Context, resource: Int, objects: List<String>) :
    ArrayAdapter<String>(context, resource, objects) {

    /**
     * Copied at construction, so later changes to the passed list do not reach filtering.
     */
    private var originalItems: List<String> = objects.toList()
    private var filteredItems: List<String> = objects.toList()

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getItem(position: Int): String {
        // Returns an empty string instead of throwing when the position is outside the filtered
        // list, e.g. position 3 on a two-item list.
        return filteredItems.getOrNull(position) ?: ""
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or empty constraint restores every original item.
                if (constraint.isNullOrEmpty()) {
                    // إذا كان النص فارغًا، أعرض جميع العناصر الأصلية
                    filterResults.values = originalItems
                    filterResults.count = originalItems.size
                } else {
                    // قم بتصفية العناصر بناءً على النص المدخل
                    val filteredList = originalItems.filter { it.contains(constraint, ignoreCase = true) }
                    filterResults.values = filteredList
                    filterResults.count = filteredList.size
                }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Blank strings are dropped only here, so the reported count can exceed the shown
                // size, e.g. items "a" and " " with an empty constraint give a count of 2 but show
                // 1.
                filteredItems = if (results?.values == null) {
                    // إذا لم تكن هناك نتائج، تفريغ القائمة
                    emptyList()
                } else {
                    // أزل النصوص الفارغة أو المكونة من مسافات فقط
                    (results.values as List<String>).filter { !it.trim().isNullOrEmpty() }
                }
                notifyDataSetChanged()
            }
        }
    }
}
