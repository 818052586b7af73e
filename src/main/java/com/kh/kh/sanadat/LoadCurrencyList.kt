/*
 * Reads the currency list off the main thread and publishes it in DBClass.newCurList; failures are
 * only logged.
 */
package com.kh.kh.sanadat

import android.util.Log
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.fillCurList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCurrencyList(activity: MainActivity) {
    try {
        val curList = withContext(Dispatchers.IO) {
            fillCurList(activity)
        }
        // Reached only on success, so a failure leaves the previous list in place.
        DBClass.newCurList = curList
    } catch (e: Exception) {
        Log.e("MainActivity", "Error loading currency list: ${e.message}")
    }
}
