/*
 * Backs up one file through DriveServicesHelper.createFile as an AsyncTask. A progress dialog is
 * shown on the UI thread, the upload runs on a background thread, and the result is reported on
 * the UI thread. doInBackground leaves its outcome in x and s, which onPostExecute reads
 * afterwards.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import com.kh.kh.sanadat.R

class UploadFile(private val context: Context, private val activity: Activity, private val account: Account, private val filePath: String, private val fileName: String, private var wait: Boolean) : AsyncTask<Void, Void, Void>() {
    /**
     * True only once createFile has returned, and s then holds its result; otherwise s holds the
     * exception text or stays empty.
     */
    var x: Boolean = false
    var s: String = ""
    override fun onPreExecute() {
        super.onPreExecute()
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), context.getString(R.string.backupping))
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        // If the activity is going away, only the dialog is dismissed, with no toast and no
        // finish.
        if (!activity.isFinishing && !activity.isDestroyed) {
            Dialogs.dismissProgress()
            if (x) {
                Dialogs.loadToast(context, s)
                // With wait set, a successful upload also closes the activity.
                if (wait) {
                    activity.finish()
                }
            } else if (s.isNotEmpty()) {
                Dialogs.loadToast(context, s)
            }
        } else {
            Dialogs.dismissProgress()
        }
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val ds = DriveServicesHelper()
            s = ds.createFile(context, account, filePath, fileName)
            // This is set only after createFile returns. If it throws, x stays false and the error
            // message is shown instead.
            x = true
        } catch (ex: Exception) {
            s = ex.localizedMessage ?: ex.toString()
        }
        return null
    }
}
