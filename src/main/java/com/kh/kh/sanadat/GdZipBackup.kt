/*
 * Compresses a folder on IO and hands the first two entries of the result to an uploader for the
 * sign-in account, using setting.back2 to choose the uploader. Being a suspend function, it runs
 * in the caller's coroutine, and errors are logged, not shown.
 */
package com.kh.kh.sanadat

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kh.kh.sanadat.models.UploadZipFile
import com.kh.kh.sanadat.models.UploadZipFile2
import com.kh.kh.sanadat.models.compressFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.gdZipBackup(account: GoogleSignInAccount) {
    try {
        // The images zip is made on IO before any upload starts.
        val list = withContext(Dispatchers.IO) {
            compressFolder().toList()
        }
        // With back2 the upload runs on a new thread, so account.account!! is evaluated there and
        // not inside this try.
        if (setting.back2) {
            Thread {
                UploadZipFile2(
                    this,
                    this@gdZipBackup,
                    account.account!!,
                    list[0],
                    list[1]
                ).run()
            }.start()
        } else {
            // Here account.account!! is evaluated inside the try, so a null Account ends in the
            // logged catch.
            UploadZipFile(
                this,
                account.account!!,
                list[0],
                list[1]
            ).execute()
        }
    } catch (e: Exception) {
        Log.e("MainActivity", "Zip backup error: ${e.message}")
    }
}
