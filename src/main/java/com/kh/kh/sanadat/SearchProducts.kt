package com.kh.kh.sanadat

import android.content.Context
import com.kh.kh.sanadat.models.ProductCard
import com.kh.kh.sanadat.models.getProds

// Single quotes are doubled so the search text stays inside the SQL string literal
 suspend fun searchProducts(details: BillDetails, text: String)= try {
    // Any exception yields an empty list, and only products with bstate 1 match.
    getProds(details, "p.barcode like '%${text.replace("'", "''")}%' and p.bstate=1")
} catch (e: Exception) { ArrayList<ProductCard>()
}

/**
 * Any failure during the lookup gives an empty list instead of an exception.
 */
suspend fun searchProducts(context: Context, ss:String): List<ProductCard> {
    return  try {
        // quotes are doubled so the search text stays inside the SQL literal
        val escaped = ss.replace("'", "''")
        // Matches barcodes that contain the text, limited to products with bstate 1.
        getProds(context, " p.barcode like '%$escaped%' and p.bstate=1")
    }
    catch (e:Exception) {
        listOf()
    }
}
