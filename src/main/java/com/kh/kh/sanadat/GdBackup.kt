/*
 * Makes an automatic backup on IO and uploads it to the given account, using setting.back2 to
 * choose between two uploaders. The first two list entries and finsh are passed to either uploader
 * unchanged, and failures are only logged.
 */
package com.kh.kh.sanadat

import android.accounts.Account
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.models.UploadFile
import com.kh.kh.sanadat.models.UploadFile2
import com.kh.kh.sanadat.models.backUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MainActivity.gdBackup(account: Account, finsh: Boolean = false) = lifecycleScope.launch {
    try {
        val list = withContext(Dispatchers.IO) {
            backUp(this@gdBackup, isAuto = true)
        }
        // With back2, UploadFile2.run() is called on a new thread, because the coroutine resumes
        // on the lifecycle scope's main dispatcher after withContext. Otherwise UploadFile is
        // started with execute().
        if (setting.back2) {
            Thread {
                UploadFile2(
                    this@gdBackup,
                    this@gdBackup,
                    account,
                    list[0],
                    list[1],
                    finsh
                ).run()
            }.start()
        } else {
            UploadFile(
                this@gdBackup,
                this@gdBackup,
                account,
                list[0],
                list[1],
                finsh
            ).execute()
        }
    } catch (e: Exception) {
        Log.e("MainActivity", "GD backup error: ${e.message}")
    }
}
