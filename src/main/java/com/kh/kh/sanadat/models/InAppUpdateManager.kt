/*
 * Wraps the Google Play in-app update client for one Activity and reports outcomes through the
 * nullable callback properties. checkForUpdate asks Play for update info, caches it in updateInfo
 * and decides which callback to fire; startUpdate launches the Play update flow using that cached
 * info. For a flexible update, the install-state listener is registered so download progress,
 * completion, failure and cancellation reach the callbacks, and completeFlexibleUpdate then
 * installs. startUpdate needs a prior successful checkForUpdate or resumeUpdateIfNeeded; cleanup
 * unregisters the listener.
 */
package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo

/**
 * 应用内更新管理器
 * 使用 Google Play In-App Updates API
 */
class InAppUpdateManager(private val activity: Activity) {

    /**
     * Created once from the activity; the same client instance must be used to register and
     * unregister installStateUpdatedListener.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Only the success callbacks of checkForUpdate and resumeUpdateIfNeeded set this; startUpdate
     * does nothing while it is still null.
     */
    private var updateInfo: AppUpdateInfo? = null

    // 更新类型
    companion object {
        const val UPDATE_TYPE_FLEXIBLE = AppUpdateType.FLEXIBLE  // 灵活更新（后台下载）
        const val UPDATE_TYPE_IMMEDIATE = AppUpdateType.IMMEDIATE  // 立即更新（阻塞式）
        /**
         * Passed to startUpdateFlowForResult so the activity's result handling can recognise the
         * update flow's result.
         */
        const val REQUEST_CODE_UPDATE = 1001
        private const val TAG = "InAppUpdateManager"
    }

    // 监听器回调
    var onUpdateAvailable: ((AppUpdateInfo) -> Unit)? = null
    var onUpdateNotAvailable: (() -> Unit)? = null
    var onDownloadProgress: ((Int) -> Unit)? = null
    var onDownloadComplete: (() -> Unit)? = null
    /**
     * Receives the install error code from Play, or -1 when the update flow could not be launched.
     */
    var onUpdateFailed: ((Int) -> Unit)? = null
    var onUpdateCanceled: (() -> Unit)? = null

    /**
     * Receives states only after startUpdate registers it for a flexible update; INSTALLING and
     * INSTALLED are only logged and fire no callback.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val totalBytes = state.totalBytesToDownload()
                // The multiplication is done before the division so the integer result keeps its
                // percentage; for example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                // 12,000,000 = 25. A total of zero, before the size is known, gives 0.
                val progress = if (totalBytes > 0) (state.bytesDownloaded() * 100 / totalBytes).toInt() else 0
                Log.d(TAG, "Download progress: $progress%")
                onDownloadProgress?.invoke(progress)
            }
            InstallStatus.DOWNLOADED -> {
                Log.d(TAG, "Update downloaded, ready to install")
                onDownloadComplete?.invoke()
            }
            InstallStatus.FAILED -> {
                Log.e(TAG, "Update failed with error code: ${state.installErrorCode()}")
                onUpdateFailed?.invoke(state.installErrorCode())
            }
            InstallStatus.INSTALLING -> {
                Log.d(TAG, "Installing update...")
            }
            InstallStatus.INSTALLED -> {
                Log.d(TAG, "Update installed successfully")
            }
            InstallStatus.CANCELED -> {
                Log.d(TAG, "Update canceled by user")
                onUpdateCanceled?.invoke()
            }
            else -> {
                Log.d(TAG, "Install status: ${state.installStatus()}")
            }
        }
    }

    /**
     * 检查更新
     * @param updateType 更新类型（Immediate 或 Flexible）
     */
    fun checkForUpdate(updateType: Int = UPDATE_TYPE_FLEXIBLE) {
        // The query is asynchronous, so this method returns before any callback runs.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            updateInfo = appUpdateInfo

            // The first branch also needs the requested type to be allowed, so an update that only
            // permits the other type falls through to onUpdateNotAvailable.
            when {
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(updateType) -> {
                    Log.d(TAG, "Update available: ${appUpdateInfo.availableVersionCode()}")
                    onUpdateAvailable?.invoke(appUpdateInfo)
                }
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    // 如果更新已经在进行中
                    Log.d(TAG, "Update already in progress, resuming...")
                    // updateInfo was stored just above, so startUpdate has the info it needs to
                    // resume.
                    startUpdate(updateType)
                }
                else -> {
                    Log.d(TAG, "No update available")
                    onUpdateNotAvailable?.invoke()
                }
            }
        }.addOnFailureListener { exception ->
            Log.e(TAG, "Failed to check for update: ${exception.message}")
            // A failed query uses the same callback as "no update", so callers cannot tell the two
            // apart.
            onUpdateNotAvailable?.invoke()
        }
    }

    /**
     * 开始更新流程
     * @param updateType 更新类型
     */
    fun startUpdate(updateType: Int = UPDATE_TYPE_FLEXIBLE) {
        // Copying to a local lets the null check smart-cast the mutable property.
        val update = updateInfo
        if (update == null) {
            Log.e(TAG, "No update info available")
            return
        }

        try {
            // Only the flexible type registers the listener, so an immediate update never reaches
            // the progress or completion callbacks from this class.
            if (updateType == UPDATE_TYPE_FLEXIBLE) {
                // 灵活更新需要注册监听器
                appUpdateManager.registerListener(installStateUpdatedListener)
            }

            // The cached info must allow the same updateType that is passed in the options here.
            appUpdateManager.startUpdateFlowForResult(
                update,
                activity,
                AppUpdateOptions.newBuilder(updateType).build(),
                REQUEST_CODE_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "Failed to start update flow: ${e.message}")
            // No install state exists at this point, so -1 is reported instead of a Play error
            // code.
            onUpdateFailed?.invoke(-1)
        }
    }

    /**
     * 完成灵活更新（安装已下载的更新）
     */
    fun completeFlexibleUpdate() {
        // Meant for use after onDownloadComplete has fired, when a flexible download is ready to
        // install.
        appUpdateManager.completeUpdate()
    }

    /**
     * 检查是否有已下载的更新待安装
     */
    suspend fun checkIfUpdateDownloaded(): Boolean {
        // Suspends until Play answers, so the result reflects the finished query.
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
        // Besides returning the flag, a downloaded state also fires onDownloadComplete.
        var isDownloaded = false

        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            isDownloaded = true
            onDownloadComplete?.invoke()
        }

        return isDownloaded
    }

    /**
     * 恢复更新
     */
    fun resumeUpdateIfNeeded(updateType: Int = UPDATE_TYPE_FLEXIBLE) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // An in-progress update refreshes updateInfo, but only the immediate type restarts the
        // flow. A finished flexible download only fires onDownloadComplete, and a failed query
        // fires no callback.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                updateInfo = appUpdateInfo
                if (updateType == UPDATE_TYPE_IMMEDIATE) {
                    // 立即更新需要继续流程
                    startUpdate(UPDATE_TYPE_IMMEDIATE)
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                onDownloadComplete?.invoke()
            }
        }
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Removes the listener that startUpdate registers for flexible updates.
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }
}
