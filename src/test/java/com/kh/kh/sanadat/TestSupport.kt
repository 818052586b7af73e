package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/** What the platform does at start that Robolectric leaves out, and state that outlives one test in its sandbox. */
object TestSupport {
    /** A plain activity in the app's theme, for a screen or dialog started from outside the app's own screens. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * On a device the manifest's start-up provider starts WorkManager; Robolectric runs no provider by itself.
     * The instance of an earlier test (another app) is dropped first.
     */
    fun startWorkManager(context: Context) {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    /** A row's values: numbers as integers, anything else as text. */
    fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        pairs.forEach { (k, v) -> if (v is Number) put(k, v.toLong()) else put(k, v.toString()) }
    }

    /** FileProvider keeps the folders of the first app it served in a static cache; each test has its own app. */
    fun clearFileProviderCache() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
