/*
 * Runs a background WorkManager job that imports a spreadsheet file of accounts or products,
 * chosen by the input data. doWork reads the path, type and box id from inputData, rejects a
 * missing, absent or oversized file, opens one stream and hands it to importAccounts or
 * importProducts. Those delegate to helper import functions and map their outcome into an
 * ImportResult. doWork then turns that into success output of counts and duplicate names, or a
 * failure carrying an error message. Thrown exceptions and OutOfMemoryError also end as failure,
 * and the finally block closes the stream whenever it was opened.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ExcelImportWorker - خلفية عمل لاستيراد ملفات Excel الكبيرة
 */
class ExcelImportWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Keys and values the enqueuing code must use when building inputData; MAX_FILE_SIZE_MB is the
     * size limit in whole megabytes.
     */
    companion object {
        const val KEY_FILE_PATH = "file_path"
        const val KEY_IMPORT_TYPE = "import_type"
        const val KEY_BOX_ID = "box_id"
        const val IMPORT_TYPE_ACCOUNTS = "accounts"
        const val IMPORT_TYPE_PRODUCTS = "products"
        const val MAX_FILE_SIZE_MB = 50
    }

    /**
     * Runs on the IO dispatcher because it does blocking file reads; each early return uses
     * return@withContext so its value becomes the worker's Result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Declared outside try so finally can close it; it stays null if validation fails before
        // the file is opened.
        var inputStream: FileInputStream? = null

        try {
            val filePath = inputData.getString(KEY_FILE_PATH)
                ?: return@withContext Result.failure(
                    workDataOf("error" to "مسار الملف غير موجود")
                )

            val importType = inputData.getString(KEY_IMPORT_TYPE)
                ?: return@withContext Result.failure(
                    workDataOf("error" to "نوع الاستيراد غير محدد")
                )

            // A missing box id reads as 0 rather than causing failure; only the accounts import
            // uses it.
            val boxId = inputData.getInt(KEY_BOX_ID, 0)

            // التحقق من الملف
            val file = File(filePath)
            if (!file.exists()) {
                return@withContext Result.failure(
                    workDataOf("error" to "الملف غير موجود")
                )
            }

            // التحقق من حجم الملف
            val fileSizeMB = file.length() / (1024 * 1024)
            // The size is floored by integer division, so 52,428,800 bytes gives 50 and passes,
            // while 53,477,376 bytes gives 51 and fails; anything short of a full 51 MB is
            // accepted.
            if (fileSizeMB > MAX_FILE_SIZE_MB) {
                return@withContext Result.failure(
                    workDataOf("error" to "حجم الملف كبير جداً")
                )
            }

            // فتح الملف
            inputStream = FileInputStream(file)

            // الاستيراد حسب النوع
            val result = when (importType) {
                // The when is used as an expression; an unknown type returns failure before any
                // import runs.
                IMPORT_TYPE_ACCOUNTS -> importAccounts(inputStream, boxId)
                IMPORT_TYPE_PRODUCTS -> importProducts(inputStream)
                else -> return@withContext Result.failure(
                    workDataOf("error" to "نوع استيراد غير معروف")
                )
            }

            // On success the output data exposes the counts, the newline-joined duplicate names
            // and a has_duplicates flag derived from duplicateCount.
            if (result.success) {
                return@withContext Result.success(
                    workDataOf(
                        "imported" to result.importedCount,
                        "duplicates" to result.duplicateCount,
                        "errors" to result.errorCount,
                        "duplicate_names" to result.duplicateNames,
                        "has_duplicates" to (result.duplicateCount > 0)
                    )
                )
            } else {
                return@withContext Result.failure(
                    workDataOf("error" to (result.errorMessage ?: "فشل الاستيراد"))
                )
            }

        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch ahead of
            // the general one.
            Log.e("ExcelImportWorker", "Out of memory: ${e.message}", e)
            return@withContext Result.failure(
                workDataOf("error" to "نفذت الذاكرة")
            )
        } catch (e: Exception) {
            Log.e("ExcelImportWorker", "Import error: ${e.message}", e)
            return@withContext Result.failure(
                workDataOf("error" to (e.message ?: "خطأ غير معروف"))
            )
        } finally {
            // Closing is wrapped separately so a close failure is only logged and does not replace
            // the Result already chosen.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                Log.e("ExcelImportWorker", "Error closing stream: ${e.message}")
            }
        }
    }

    /**
     * Helper exceptions are caught here, so doWork receives them as an unsuccessful ImportResult
     * with a message rather than as a throw.
     */
    private fun importAccounts(inputStream: FileInputStream, boxId: Int): ImportResult {
        val result = ImportResult()

        try {
            val importResult = importAccountsWithDuplicateReturn(context, inputStream, boxId)

            if (importResult.success) {
                result.success = true
                result.importedCount = importResult.importedCount
                result.duplicateNames = importResult.duplicateNames
                result.duplicateCount = if (importResult.duplicateNames.isNotEmpty()) {
                    // Duplicates are counted from the newline-separated names with empty pieces
                    // dropped, so "a\nb\n" splits into three pieces and counts 2.
                    importResult.duplicateNames.split("\n").filter { it.isNotEmpty() }.size
                } else 0
            } else {
                result.success = false
                result.errorMessage = importResult.errorMessage ?: "خطأ في استيراد الحسابات"
            }

        } catch (e: Exception) {
            Log.e("ExcelImportWorker", "Error importing accounts: ${e.message}", e)
            result.success = false
            result.errorMessage = e.message ?: "خطأ في استيراد الحسابات"
        }

        return result
    }

    /**
     * Mirrors importAccounts, but the duplicate count comes from the size of the helper's
     * duplicateList, and that list is also copied into the result.
     */
    private fun importProducts(inputStream: FileInputStream): ImportResult {
        val result = ImportResult()

        try {
            val importResult = importProductsWithDuplicateReturn(context, inputStream)

            if (importResult.success) {
                result.success = true
                result.importedCount = importResult.importedCount
                result.duplicateNames = importResult.duplicateNames
                result.duplicateCount = importResult.duplicateList.size
                result.duplicateList = importResult.duplicateList
            } else {
                result.success = false
                result.errorMessage = importResult.errorMessage ?: "خطأ في استيراد المنتجات"
            }

        } catch (e: Exception) {
            Log.e("ExcelImportWorker", "Error importing products: ${e.message}", e)
            result.success = false
            result.errorMessage = e.message ?: "خطأ في استيراد المنتجات"
        }

        return result
    }

    /**
     * نتيجة الاستيراد
     */
    data class ImportResult(
        var success: Boolean = false,
        var importedCount: Int = 0,
        var duplicateCount: Int = 0,
        var errorCount: Int = 0,
        var duplicateNames: String = "",
        var duplicateList: ArrayList<ProdNameValues> = ArrayList(),
        var errorMessage: String? = null
    )
}
