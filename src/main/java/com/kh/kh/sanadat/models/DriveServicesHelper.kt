/*
 * Manages Google sign-in for Drive backups and moves backup files to and from Drive. The top-level
 * functions drive the account UI: gdOptionsDialog shows choices based on whether an account is
 * signed in, signUP asks for confirmation and hands off to signUPCode, which launches the sign-in
 * activity, and signOut can chain back into signUP. DriveServicesHelper forwards async transfers
 * to ImprovedDriveServicesHelper and wraps them in blocking calls for older callers. Its listing
 * and download methods build a new Drive client on each call from a drive.file-scoped credential
 * passed through atDriveUrl. Downloaded backups are written to the app's external files directory
 * before restoreBackup or extractZipFile reads them.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.kh.kh.sanadat.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking

/**
 * دوال مساعدة تدير عمليات تسجيل الدخول والخروج من Google Drive
 */

/**
 * دالة تسجيل الدخول الأولية
 * تعرض رسالة تأكيد
 */
fun signUP(context: Context, activity: Activity) {
    // Both lambdas given to the dialog run signUPCode, so either callback leads into the same
    // sign-in flow.
    Dialogs.showAlertDialog(
        context,
        context.getString(R.string.alrt),
        context.getString(R.string.saveemaildata),
        context.getString(R.string.ok),
        null,
        { signUPCode(context, activity) },
        null,
        { signUPCode(context, activity) }
    )
}

/**
 * دالة تنفيذ عملية تسجيل الدخول
 */
fun signUPCode(context: Context, activity: Activity) {
    // Requests only the email and the drive.file scope, which limits Drive access to files this
    // app creates or opens; the credentials built in DriveServicesHelper ask for the same scope.
    val gso = GoogleSignInOptions.Builder()
        .requestEmail()
        .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
        .build()
    
    val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
    // The sign-in result comes back to the activity's onActivityResult with request code 400, so
    // whatever handles it there has to match that code.
    activity.startActivityForResult(mGoogleSignInClient.signInIntent, 400)
}

/**
 * دالة تسجيل الخروج
 * تقوم بتسجيل الخروج وإعادة التوجيه لتسجيل دخول جديد إذا كانت خيارا = true
 */
fun signOut(
    s: Boolean = true,
    context: Context,
    activity: Activity
) {
    // تسجيل اسم الحساب والبريد الحاليين
    val account = GoogleSignIn.getLastSignedInAccount(context)
    // Logs the current account's name and email before signing out; nothing is logged when no one
    // is signed in.
    account?.let {
        Log.e("dddd", "${it.account!!.name}   ${it.email}")
    }
    
    // Sign-out is asynchronous: the toast and any follow-up sign-in run only in the success
    // listener, after the account has been cleared.
    GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
        .signOut()
        .addOnSuccessListener {
            Dialogs.loadToast(context, context.getString(R.string.logouted))
            // With s true this becomes an account switch (sign out, then the sign-in prompt
            // again); with false it only signs out.
            if (s) {
                signUP(context, activity)
            }
        }
        .addOnFailureListener {
            // A failed sign-out is only logged, and the user sees no message.
            Log.e("rrrrrrrrr", "addOnFailureListener")
        }
}

/**
 * دالة عرض نافذة الخيارات
 * تعرض نافذة بسيطة لاختيار طريقة تسجيل الدخول مع التحكم في الظهور
 */
fun gdOptionsDialog(
    context: Context,
    activity: Activity
) {
    // Any exception while inflating, filling or showing the dialog reaches the user only as a
    // toast with its message.
    try {
        val dialog = AlertDialog.Builder(context)
        val mDialogView: View =
            activity.layoutInflater.inflate(R.layout.gdrive_option, null)
        val accName: TextView = mDialogView.findViewById(R.id.accName)
        val accInfo: LinearLayout = mDialogView.findViewById(R.id.accInfo)
        val choseAcc: TextView = mDialogView.findViewById(R.id.choseAcc)
        val changeAcc: TextView = mDialogView.findViewById(R.id.changeAcc)
        val delAcc: TextView = mDialogView.findViewById(R.id.delAcc)
        val scheduleBackup: TextView = mDialogView.findViewById(R.id.scheduleBackup)
        // The last signed-in account, or null, decides which options the dialog shows.
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
        
        // Signed in: show the account name and the change, remove and schedule options, and hide
        // choose-account. Signed out: only choose-account is visible.
        if (account != null) {
            accInfo.visibility = View.VISIBLE
            changeAcc.visibility = View.VISIBLE
            delAcc.visibility = View.VISIBLE
            choseAcc.visibility = View.GONE
            scheduleBackup.visibility = View.VISIBLE
            accName.text = account.account!!.name
        } else {
            accInfo.visibility = View.GONE
            changeAcc.visibility = View.GONE
            delAcc.visibility = View.GONE
            choseAcc.visibility = View.VISIBLE
            scheduleBackup.visibility = View.GONE
        }
        dialog.setView(mDialogView)
        val alertDialog: AlertDialog = dialog.create()
        // Listeners are attached after show(); clicks can only arrive once the dialog is on
        // screen, so none are missed.
        alertDialog.show()
        
        // Change and remove both call signOut and dismiss; they differ only in whether signOut
        // restarts sign-in afterwards.
        changeAcc.setOnClickListener {
            signOut(true, context, activity)
            alertDialog.dismiss()
        }
        delAcc.setOnClickListener {
            signOut(false, context, activity)
            alertDialog.dismiss()
        }
        choseAcc.setOnClickListener {
            signUP(context, activity)
            alertDialog.dismiss()
        }
        // Opens the backup schedule screen; this option is visible only when an account is signed
        // in.
        scheduleBackup.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(context, com.kh.kh.sanadat.models.BackupSettingsActivity::class.java)
            activity.startActivity(intent)
        }
    } catch (e: Exception) {
        // عرض رسالة خطأ إذا فشلت العملية
        Dialogs.loadToast(context, e.message)
    }
}

/**
 * Helper class for Google Drive operations
 */
class DriveServicesHelper {

    /**
     * Upload file with progress tracking
     */
    suspend fun uploadFileImproved(
        context: Context,
        account: Account,
        filePath: String,
        fileName: String,
        mimeType: String = "text/plain",
        onProgress: ((Int) -> Unit)? = null
    ): Result<String> {
        val improvedHelper = ImprovedDriveServicesHelper(context)
        // A new ImprovedDriveServicesHelper is made on each call. When onProgress is null, null is
        // passed instead of a callback, unlike the top-level uploadFileImproved, which always
        // passes one. Only the percentage is forwarded; speed updates are dropped.
        return improvedHelper.uploadFile(
            account,
            filePath,
            fileName,
            mimeType,
            onProgress?.let {
                object : ImprovedDriveServicesHelper.ProgressCallback {
                    override fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int) {
                        it(percentage)
                    }
                    override fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long) {}
                }
            }
        )
    }

    /**
     * Download file with progress tracking
     */
    suspend fun downloadFileImproved(
        context: Context,
        account: Account,
        fileId: String,
        fileName: String,
        onProgress: ((Int) -> Unit)? = null
    ): Result<String> {
        val improvedHelper = ImprovedDriveServicesHelper(context)
        // Same forwarding as the upload: a null onProgress becomes a null callback, and only the
        // percentage reaches the caller.
        return improvedHelper.downloadFile(
            account,
            fileId,
            fileName,
            onProgress?.let {
                object : ImprovedDriveServicesHelper.ProgressCallback {
                    override fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int) {
                        it(percentage)
                    }
                    override fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long) {}
                }
            }
        )
    }

    /**
     * DEPRECATED: Synchronous upload for backward compatibility with AsyncTask
     *
     * **Migration Note**: Use uploadFileImproved() instead for new code
     */
    @Deprecated(
        message = "Use uploadFileImproved() instead - kept for AsyncTask compatibility"
    )
    /**
     * Blocks the calling thread with runBlocking until the upload finishes, then turns the Result
     * into a user-facing string: the bacsaved text on success, or the error label followed by the
     * failure message. Exceptions thrown outside the Result are caught and reported in the same
     * error form.
     */
    fun createFile(
        context: Context,
        account: Account,
        path: String,
        name: String
    ): String {
        return try {
            // Wrap async in runBlocking for AsyncTask compatibility
            val helper = ImprovedDriveServicesHelper(context)
            val result = runBlocking {
                helper.uploadFile(account, path, name, "text/plain")
            }
            if (result.isSuccess) {
                context.getString(R.string.bacsaved)
            } else {
                "${context.getString(R.string.error)}: ${result.exceptionOrNull()?.message}"
            }
        } catch (e: Exception) {
            "${context.getString(R.string.error)}: ${e.message}"
        }
    }

    /**
     * DEPRECATED: Synchronous ZIP upload for backward compatibility
     */
    @Deprecated(
        message = "Use uploadFileImproved() instead - kept for AsyncTask compatibility"
    )
    /**
     * Same as createFile but uploads with the application/zip MIME type, and it also blocks its
     * caller until the upload is done.
     */
    fun createZipFile(
        context: Context,
        account: Account,
        path: String,
        name: String
    ): String {
        return try {
            val helper = ImprovedDriveServicesHelper(context)
            val result = runBlocking {
                helper.uploadFile(account, path, name, "application/zip")
            }
            if (result.isSuccess) {
                context.getString(R.string.bacsaved)
            } else {
                "${context.getString(R.string.error)}: ${result.exceptionOrNull()?.message}"
            }
        } catch (e: Exception) {
            "${context.getString(R.string.error)}: ${e.message}"
        }
    }

    /**
     * Get files list (optimized with field filtering)
     */
    fun getFiles(
        context: Context,
        account: Account,
        isBac: Boolean,
        token: String?
    ): BackFilsePage {
        // Both start empty, so if any later step throws, the returned page has a null token and no
        // files.
        val list = ArrayList<FilesInfo>()
        var pageToken: String? = null

        try {
            // The credential is tied to the given account. It must be set on the builder before
            // atDriveUrl runs, because atDriveUrl casts the builder's request initializer to
            // GoogleAccountCredential to read the account name.
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                setOf("https://www.googleapis.com/auth/drive.file")
            ).apply {
                selectedAccount = account
            }

            // atDriveUrl keeps the default Drive root when MySettings.driveUrl equals it;
            // otherwise it points the client at that URL and swaps in LocalSignIn's credential for
            // the same account.
            val googleDriveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            )
                .setApplicationName("Smart pro")
                .atDriveUrl(context)
                .build()

            // Optimized: Only fetch required fields
            val query = if (isBac) "name contains 'back'" else "name contains 'zip'"

            // With isBac true it lists files whose name contains 'back'; with false, those
            // containing 'zip'. Only id, name, size and nextPageToken are requested, and a null
            // token fetches the first page.
            val result = googleDriveService.files().list()
                .setQ(query)
                .setFields("nextPageToken, files(id, name, size)") // Field filtering
                .setPageToken(token)
                .execute()

            // nextPageToken is null on the last page; a caller passes a non-null value back as
            // token to get the following page.
            pageToken = result.nextPageToken
            val files = result.files

            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    // Size is shown in whole KB by integer division: 2048 bytes gives 2 KB, 1500
                    // gives 1 KB, and a missing size gives 0 KB.
                    val appFile = FilesInfo(
                        file.id,
                        file.name,
                        "${context.getString(R.string.bacsize)} :  ${(file.getSize() ?: 0L) / 1024} KB"
                    )
                    list.add(appFile)
                }
            } else {
                // An empty result is only logged, and the returned list stays empty.
                Log.e("error", "no files")
            }

        } catch (e: Exception) {
            Log.e("error", e.message.toString())
        }

        return BackFilsePage(pageToken, list)
    }

    /**
     * Result of one getFiles call: the token for the next page (null when there is none or the
     * call failed) and the files found on this page.
     */
    data class BackFilsePage(
        val token: String?,
        val list: ArrayList<FilesInfo>
    )

    /**
     * Download single file by ID (synchronous - preserved for compatibility)
     */
    fun getFileByID(
        context: Context,
        account: Account,
        fileId: String,
        fileName: String
    ): String {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                setOf("https://www.googleapis.com/auth/drive.file")
            ).apply {
                selectedAccount = account
            }

            val googleDriveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            )
                .setApplicationName("Smart pro")
                .atDriveUrl(context)
                .build()

            // Metadata is fetched first so that folders are skipped; a folder returns an empty
            // string rather than an error.
            val gFile = googleDriveService.files().get(fileId).execute()

            if (gFile.mimeType == "application/vnd.google-apps.folder") {
                return ""
            }

            // The whole file is read into memory before it is written, so memory use grows with
            // the backup's size.
            val outputStream = ByteArrayOutputStream()
            googleDriveService.files().get(fileId).executeMediaAsInputStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }

            val byteArray = outputStream.toByteArray()
            val path = context.getExternalFilesDir(null)
            // Saved in the app's external files directory under fileName, replacing any file
            // already there.
            val binaryFile = File(path, fileName)

            FileOutputStream(binaryFile).use { fos ->
                fos.write(byteArray)
            }

            val fileUri = android.net.Uri.fromFile(binaryFile)
            // Returns whatever restoreBackup reports for the saved file; any exception before this
            // point returns the exception's message instead.
            return restoreBackup(context, fileUri)

        } catch (e: Exception) {
            Log.e("error", e.message.toString())
            return e.message.toString()
        }
    }

    /**
     * Download and extract ZIP file by ID (synchronous - preserved for compatibility)
     */
    fun getZipFileByID(
        context: Context,
        account: Account,
        fileId: String,
        fileName: String
    ): String {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                setOf("https://www.googleapis.com/auth/drive.file")
            ).apply {
                selectedAccount = account
            }

            val googleDriveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            )
                .setApplicationName("Smart pro")
                .atDriveUrl(context)
                .build()

            // Same download path as getFileByID, including the folder check and the overwrite in
            // external files; only the last step differs.
            val gFile = googleDriveService.files().get(fileId).execute()

            if (gFile.mimeType == "application/vnd.google-apps.folder") {
                return ""
            }

            val outputStream = ByteArrayOutputStream()
            googleDriveService.files().get(fileId).executeMediaAsInputStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }

            val byteArray = outputStream.toByteArray()
            val path = context.getExternalFilesDir(null)
            val binaryFile = File(path, fileName)

            FileOutputStream(binaryFile).use { fos ->
                fos.write(byteArray)
            }

            // Extraction has its own try, so its failures are logged under the restore tag, apart
            // from download errors; both return the exception message.
            return try {
                extractZipFile(binaryFile, context)
            } catch (e: Exception) {
                Log.e("restore", e.message.toString())
                e.message.toString()
            }

        } catch (e: Exception) {
            Log.e("error", e.message.toString())
            return e.message.toString()
        }
    }
}
