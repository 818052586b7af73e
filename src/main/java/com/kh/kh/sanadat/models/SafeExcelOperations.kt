/*
 * Checks a local spreadsheet path, hands the import to a background ExcelImportWorker through
 * WorkManager, and reports the worker's result on the activity through a progress dialog, alerts
 * and the caller's callbacks. Both import methods follow the same sequence: check existence,
 * readability and extension, build the input Data, enqueue, show progress, then observe the work's
 * LiveData until it reaches SUCCEEDED, FAILED or CANCELLED. On success, the product path reads the
 * file a second time so the user can choose to overwrite duplicate rows in the database.
 * isFileSafeToImport and getFileSizeString are separate helpers. copyUriToTempFile turns a content
 * URI into a file path that the import methods accept.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.kh.kh.sanadat.R
import java.io.File
import java.io.FileInputStream

/**
 * Safe Excel import operations using WorkManager
 */
object SafeExcelOperations {

    /**
     * Import accounts from Excel using WorkManager
     */
    fun importAccountsFromExcel(
        activity: AppCompatActivity,
        filePath: String,
        boxId: Int,
        onComplete: (Int, Int, Int, String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Validate file
        val file = File(filePath)
        // These three checks run before anything is enqueued, so a bad path reaches onError at
        // once and no work request or dialog is created.
        if (!file.exists()) {
            onError("الملف غير موجود")
            return
        }

        if (!file.canRead()) {
            onError("لا يمكن قراءة الملف")
            return
        }

        // The comparison ignores case, so "report.XLSX" passes and "report.csv" returns here; only
        // the name is checked, not the file contents.
        if (!filePath.endsWith(".xlsx", ignoreCase = true) && !filePath.endsWith(".xls", ignoreCase = true)) {
            onError("يجب أن يكون الملف بصيغة Excel (.xlsx أو .xls)")
            return
        }

        // Prepare WorkManager
        val inputData = Data.Builder()
            .putString("file_path", filePath)
            .putString("import_type", "accounts")
            .putInt("box_id", boxId)
            .build()

        // The worker receives only the keys file_path, import_type set to "accounts", and box_id,
        // so any key renamed here must be read under the same name by the worker.
        val importWork = OneTimeWorkRequestBuilder<ExcelImportWorker>()
            .setInputData(inputData)
            .build()

        // Enqueue work
        val workManager = WorkManager.getInstance(activity)
        // LiveData delivers the latest WorkInfo as soon as it is observed, so a state the job
        // reaches before the observer is attached is still seen.
        workManager.enqueue(importWork)

        // Show progress dialog
        Dialogs.showProgress(
            activity,
            "استيراد الحسابات",
            "جاري استيراد الحسابات...\nالرجاء الانتظار"
        )

        // Observe work status
        workManager.getWorkInfoByIdLiveData(importWork.id)
            .observe(activity) { workInfo ->
                when (workInfo?.state) {
                    // The observer is bound to the activity's lifecycle, so it fires only while
                    // the activity is started and is removed when the activity is destroyed; if
                    // the work finishes after that, neither the dialog dismissal nor onComplete
                    // runs.
                    WorkInfo.State.SUCCEEDED -> {
                        Dialogs.dismissProgress()
                        
                        // Show success toast
                        Dialogs.loadToast(
                            activity,
                            activity.getString(R.string.imported)
                        )
                        
                        // Missing output keys fall back to 0 and an empty string, so a worker that
                        // writes no output leads to onComplete(0, 0, 0, "").
                        val imported = workInfo.outputData.getInt("imported", 0)
                        val duplicates = workInfo.outputData.getInt("duplicates", 0)
                        val errors = workInfo.outputData.getInt("errors", 0)
                        val duplicateNames = workInfo.outputData.getString("duplicate_names") ?: ""
                        
                        // Show duplicate warning if any
                        if (duplicates > 0 && duplicateNames.isNotEmpty()) {
                            // The alert needs both a positive count and non-empty names, so a
                            // count of 3 with an empty names string shows only the toast; the
                            // names are appended directly after the message text.
                            Dialogs.showAlertDialog(
                                activity,
                                activity.getString(R.string.alrt),
                                "هذه الاسماء مككرة ولم يتم اضافتها$duplicateNames",
                                activity.getString(R.string.ok)
                            )
                        }
                        
                        // The callback gets the counts in the order imported, duplicates, errors,
                        // followed by the names string.
                        onComplete(imported, duplicates, errors, duplicateNames)
                    }
                    
                    // A failing worker may place a message under "error"; if it does not, onError
                    // receives the generic failure text.
                    WorkInfo.State.FAILED -> {
                        Dialogs.dismissProgress()
                        
                        val errorMessage = workInfo.outputData.getString("error")
                        onError(errorMessage ?: "فشل الاستيراد")
                    }
                    
                    // A cancelled job also closes the progress dialog and is reported through
                    // onError, not onComplete.
                    WorkInfo.State.CANCELLED -> {
                        Dialogs.dismissProgress()
                        onError("تم إلغاء عملية الاستيراد")
                    }
                    
                    else -> {
                        // RUNNING or ENQUEUED - keep progress dialog
                    }
                }
            }
    }

    /**
     * Import products from Excel using WorkManager with duplicate handling
     */
    fun importProductsFromExcel(
        activity: AppCompatActivity,
        filePath: String,
        onComplete: (Int, Int, Int, String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Validate file
        val file = File(filePath)
        // This is the same validation as in the accounts import, without the size limit that
        // isFileSafeToImport adds; a change to one copy needs to be made in the others.
        if (!file.exists()) {
            onError("الملف غير موجود")
            return
        }

        if (!file.canRead()) {
            onError("لا يمكن قراءة الملف")
            return
        }

        if (!filePath.endsWith(".xlsx", ignoreCase = true) && !filePath.endsWith(".xls", ignoreCase = true)) {
            onError("يجب أن يكون الملف بصيغة Excel (.xlsx أو .xls)")
            return
        }

        // Prepare WorkManager
        val inputData = Data.Builder()
            .putString("file_path", filePath)
            .putString("import_type", "products")
            .build()

        // No box_id is sent for products, only the path and the import type.
        val importWork = OneTimeWorkRequestBuilder<ExcelImportWorker>()
            .setInputData(inputData)
            .build()

        // Enqueue work
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(importWork)

        // Show progress dialog
        Dialogs.showProgress(
            activity,
            "استيراد المنتجات",
            "جاري استيراد المنتجات...\nالرجاء الانتظار"
        )

        // Observe work status
        workManager.getWorkInfoByIdLiveData(importWork.id)
            .observe(activity) { workInfo ->
                when (workInfo?.state) {
                    // Unlike the accounts path, the success toast here comes after the duplicate
                    // handling and is shown whatever that handling does.
                    WorkInfo.State.SUCCEEDED -> {
                        Dialogs.dismissProgress()
                        
                        val imported = workInfo.outputData.getInt("imported", 0)
                        val duplicates = workInfo.outputData.getInt("duplicates", 0)
                        val errors = workInfo.outputData.getInt("errors", 0)
                        val duplicateNames = workInfo.outputData.getString("duplicate_names") ?: ""
                        
                        // Handle duplicates with detailed update option
                        if (duplicates > 0 && duplicateNames.isNotEmpty()) {
                            // Read the Excel file again to get duplicate list for update option
                            val file = File(filePath)
                            // The duplicate list is rebuilt by reading the file again inside this
                            // observer through importProductsWithDuplicateReturn. If the file was
                            // removed after enqueuing, no duplicate alert is shown at all.
                            if (file.exists()) {
                                try {
                                    val fis = FileInputStream(file)
                                    // use closes the stream even when the call throws, before the
                                    // catch below runs.
                                    val importResult = fis.use { importProductsWithDuplicateReturn(activity, it) }
                                    
                                    // If the second read finds no duplicates, no dialog appears,
                                    // even though the worker reported some.
                                    if (importResult.duplicateList.isNotEmpty()) {
                                        val db = DBClass(activity)
                                        // Database rows are changed only through the lambda passed
                                        // to this dialog, so nothing is overwritten unless the
                                        // user picks that action.
                                        Dialogs.showAlertDialog(
                                            activity,
                                            activity.getString(R.string.alrt),
                                            "هذه الاسماء مككرة ولم يتم اضافتها$duplicateNames\nهل تريد تعديل بياناتها السابقة بالبيانات الجديدة او تجاهل ذلك",
                                            "تجاهل",
                                            "تعديل",
                                            null,
                                            {
                                                // Update duplicates
                                                for (value in importResult.duplicateList) {
                                                    // This loop runs later, when the user picks the
                                                    // action, after the observer has returned. An
                                                    // exception thrown here is therefore not caught by
                                                    // the catch below.
                                                    db.updateDataByName(
                                                        DBClass.products,
                                                        value.value,
                                                        value.name
                                                    )
                                                }
                                                // The toast is shown once, after every duplicate in
                                                // the list has been passed to updateDataByName.
                                                Dialogs.loadToast(
                                                    activity,
                                                    activity.getString(R.string.edited)
                                                )
                                            }
                                        )
                                    }
                                } catch (e: Exception) {
                                    // If reading again fails, just show warning
                                    Dialogs.showAlertDialog(
                                        activity,
                                        activity.getString(R.string.alrt),
                                        "هذه الاسماء مككرة ولم يتم اضافتها$duplicateNames",
                                        activity.getString(R.string.ok)
                                    )
                                }
                            }
                        }
                        
                        // Show success toast
                        Dialogs.loadToast(
                            activity,
                            activity.getString(R.string.imported)
                        )
                        
                        // The counts passed on are the worker's counts; they do not reflect any
                        // rows updated later from the dialog.
                        onComplete(imported, duplicates, errors, duplicateNames)
                    }
                    
                    WorkInfo.State.FAILED -> {
                        Dialogs.dismissProgress()
                        
                        // Same fallback as the accounts path: the worker's "error" text if
                        // present, otherwise the generic message.
                        val errorMessage = workInfo.outputData.getString("error")
                        onError(errorMessage ?: "فشل الاستيراد")
                    }
                    
                    WorkInfo.State.CANCELLED -> {
                        // Cancellation is reported as an error string, so callers cannot tell it
                        // apart from a failure except by the text.
                        Dialogs.dismissProgress()
                        onError("تم إلغاء عملية الاستيراد")
                    }
                    
                    else -> {
                        // RUNNING or ENQUEUED - keep progress dialog
                    }
                }
            }
    }

    /**
     * Validate file before import
     */
    fun isFileSafeToImport(filePath: String): Pair<Boolean, String> {
        // Unlike the import methods, this only reports a verdict and message; it starts no work
        // and calls no callback.
        val file = File(filePath)
        
        // Check existence
        if (!file.exists()) {
            return Pair(false, "الملف غير موجود")
        }
        
        // Check readability
        if (!file.canRead()) {
            return Pair(false, "لا يمكن قراءة الملف")
        }
        
        // Check extension
        if (!filePath.endsWith(".xlsx", ignoreCase = true) && !filePath.endsWith(".xls", ignoreCase = true)) {
            return Pair(false, "يجب أن يكون الملف بصيغة Excel (.xlsx أو .xls)")
        }
        
        // Check size (max 50MB)
        val sizeInMB = file.length() / (1024 * 1024)
        // The integer division truncates, so a file of 52,428,800 bytes gives 50 and passes, one
        // byte short of 51 MB still gives 50 and passes, and 53,477,376 bytes gives 51 and is
        // rejected.
        if (sizeInMB > 50) {
            return Pair(false, "الملف كبير جداً (الحد الأقصى 50MB)")
        }
        
        // An empty message goes with a passing verdict.
        return Pair(true, "")
    }

    /**
     * Get file size string
     */
    fun getFileSizeString(filePath: String): String {
        val file = File(filePath)
        // A missing file reports "0 KB", while an existing empty file reports "0 B".
        if (!file.exists()) return "0 KB"
        
        val bytes = file.length()
        return when {
            // Each unit truncates: 1023 bytes gives "1023 B", 1536 gives "1 KB", and 1,572,864
            // gives "1 MB".
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            else -> "${bytes / (1024 * 1024)} MB"
        }
    }

    /**
     * Copy file from URI to temporary file for processing
     */
    fun copyUriToTempFile(context: Context, uri: Uri): String? {
        // Every exception, whether from opening, creating or copying, becomes null, so the caller
        // gets no reason for the failure.
        return try {
            // The return in the elvis exits the whole function with null when the resolver yields
            // no stream.
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: return null

            // The copy is always named with a .xlsx suffix whatever the source format, so a path
            // returned here always passes the extension checks in the import methods. The stream
            // is closed whether or not the copy succeeds.
            inputStream.use {
                // Each call creates a new, uniquely named file in the cache directory; nothing
                // here deletes it afterwards.
                val tempFile = File.createTempFile("import_", ".xlsx", context.cacheDir)
                
                tempFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                
                // The absolute path is the value of use and therefore of the try, so it is what
                // the function returns.
                tempFile.absolutePath
            }
        } catch (e: Exception) {
            null
        }
    }
}
