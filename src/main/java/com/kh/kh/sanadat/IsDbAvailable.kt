package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.DBClass

// A failed check counts as available
internal suspend fun isDbAvailable(activity: MainActivity): Boolean = try {
    // A new DBClass is built on every check.
    DBClass(activity).isAvilable()
} catch (_: Exception) { true }
