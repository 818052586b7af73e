/*
 * Uploads through DriveServicesHelper.createZipFile as an AsyncTask with a progress dialog. The
 * result or error text passes from doInBackground to onPostExecute through x and s. It takes no
 * separate Activity and never finishes one.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import com.kh.kh.sanadat.R

class UploadZipFile @SuppressLint("StaticFieldLeak") constructor(private val context: Context, private val account: Account, private val filePath: String, private val fileName: String) : AsyncTask<Void, Void, Void>() {
    var x: Boolean = false
    var s: String = ""
    override fun onPreExecute() {
        super.onPreExecute()
        Dialogs.showProgress(context, context.getString(R.string.pleasewait), context.getString(R.string.imagbackupping))
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        Dialogs.dismissProgress()
        // The dialog is always dismissed first. A toast follows only when there is a result or
        // error text and the context is an Activity that is neither finishing nor destroyed, so a
        // non-Activity context never gets one.
        if ((x || s.isNotEmpty()) && context is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed)
            Dialogs.loadToast(context, s)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val ds = DriveServicesHelper()
            s = ds.createZipFile(context, account, filePath, fileName)
            // This is reached only if createZipFile returns. On any exception x stays false and the
            // error message is shown instead.
            x = true
        } catch (ex: Exception) {
            s = ex.localizedMessage ?: ex.toString()
        }
        return null
    }
}
