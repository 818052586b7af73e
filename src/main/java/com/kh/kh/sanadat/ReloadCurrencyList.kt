/*
 * Same steps as loadCurrencyList: fillCurList runs on Dispatchers.IO, its result replaces
 * DBClass.newCurList, and errors are logged under the MainActivity tag.
 */
package com.kh.kh.sanadat

import android.util.Log
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.fillCurList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadCurrencyList(activity: MainActivity) {
    try {
        val curList = withContext(Dispatchers.IO) {
            fillCurList(activity)
        }
        DBClass.newCurList = curList
    } catch (e: Exception) {
        Log.e("MainActivity", "Error loading currency list: ${e.message}")
    }
}
