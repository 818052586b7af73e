/*
 * Runs the same createFile upload as a Runnable on whatever thread the caller picks, with no
 * progress dialog. The toast and the optional finish are posted to the activity's UI thread.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.app.Activity
import android.content.Context

class UploadFile2 (private val context: Context, private val activity: Activity, private val account: Account, private val filePath: String, private val fileName: String, private val wait: Boolean) : Runnable {
    var x: Boolean = false
    var s: String = ""
    override fun run() {
        try {
            val ds = DriveServicesHelper()
            s = ds.createFile(context, account, filePath, fileName)
            x = true
            activity.runOnUiThread {
                Dialogs.loadToast(context, s)
                if (wait) {
                    activity.finish()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }
}
