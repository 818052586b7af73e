package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductCard
import com.kh.kh.sanadat.models.getProds

// Single quotes are doubled so the search text stays inside the SQL string literal
 suspend fun searchProducts(details: BillDetails, text: String)= try {
    // Any exception yields an empty list, and only products with bstate 1 match.
    getProds(details, "p.barcode like '%${text.replace("'", "''")}%' and p.bstate=1")
} catch (e: Exception) { ArrayList<ProductCard>()
}
