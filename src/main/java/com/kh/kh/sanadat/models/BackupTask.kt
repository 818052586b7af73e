package com.kh.kh.sanadat.models

import android.content.Context
import android.os.AsyncTask

@Suppress("DEPRECATION")
class BackupTask(
    val  context: Context,
    val name: String,
    val action: () -> Unit = {}
): AsyncTask<Void, Void, Void>() {
    @Deprecated("Deprecated in Java", ReplaceWith("backUp(context, name)"))
    override fun doInBackground(vararg params: Void?): Void?{
        // Runs on a worker thread, so the backup does not block the UI.
        backUp(context, false)
        return null
    }

    // Runs on the main thread after backUp returns, so action may update views.
    @Deprecated("Deprecated in Java", ReplaceWith("result?.let { action() }"))
    override fun onPostExecute(result: Void?) {
        // The result of a Void task is always null, so the action runs unconditionally
        action()
    }
}
