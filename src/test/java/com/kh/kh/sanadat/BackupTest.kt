/*
 * Robolectric tests of the backup paths reached from MainActivity's drawer. They zip and share the
 * images folder, restore it through ZipRestoreWorker, restore a settings backup from a picked
 * file, and schedule and cancel the periodic Drive backups. Work runs on a test WorkManager, and
 * results are read from its WorkInfo, notification 1 and the latest toast. The until helper polls
 * the main looper because zipping and restoring finish asynchronously. The setup in @Before must
 * run before any screen opens: the storage root, the FileProvider cache, WorkManager and the
 * notification permission.
 */
package com.kh.kh.sanadat

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.kh.kh.sanadat.databinding.CustomToastBinding
import com.kh.kh.sanadat.models.BackupSettingsActivity
import com.kh.kh.sanadat.models.ZipRestoreWorker
import com.kh.kh.sanadat.models.backupDirectory
import com.kh.kh.sanadat.models.imagesDirectory
import com.kh.kh.sanadat.standin.signin.LocalSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // On a device Documents lies inside the external storage root that FileProvider shares from.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("Documents").parentFile!!.toPath())
        // FileProvider caches its path roots statically, so the cache is cleared after the storage
        // root changes.
        TestSupport.clearFileProviderCache()
        // Initialises WorkManager for tests so the enqueue calls have an instance to use.
        TestSupport.startWorkManager(context)
        // Without this grant, sendNotification returns early on API 33 and above, and
        // notificationText would find nothing.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Google sign-in keeps its account in a static store that outlives the test's app. */
    @After
    fun signOut() {
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), and fails with "timed out" when check never
     * holds.
     */
    private fun until(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun button(which: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system picker returns file; the confirm dialog's yes runs what the screen asked for. */
    private fun pick(a: MainActivity, file: File) {
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        button(DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * WorkManager tags each request with its worker's class name. singleOrNull gives null until
     * one restore has been enqueued.
     */
    private fun restoreWork(): WorkInfo? =
        WorkManager.getInstance(context).getWorkInfosByTag(ZipRestoreWorker::class.java.name).get().singleOrNull()

    /**
     * Reads notification 1, the id sendNotification always posts under, so this is the text of the
     * latest call.
     */
    private fun notificationText(): String = shadowOf(context.getSystemService(NotificationManager::class.java))
        .getNotification(1).extras.getString(Notification.EXTRA_TEXT)!!

    /**
     * The toast carries the app's custom layout, and its text is read from that binding;
     * Toast.getView is deprecated.
     */
    @Suppress("DEPRECATION")
    private fun toast() = CustomToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString()

    @Test
    fun theImagesAreZippedAndSharedFromTheDrawerAndTheZipBringsThemBack() {
        imagesDirectory().mkdirs()
        File(imagesDirectory(), "logo.png").writeText("logo")
        File(imagesDirectory(), "sign.png").writeText("sign")
        val a = open()
        a.binding.navView.menu.performIdentifierAction(R.id.shareZip, 0)
        var chooser: Intent? = null
        // Zipping finishes asynchronously, so the test polls for the chooser rather than checking
        // it once.
        until { chooser = shadowOf(a).nextStartedActivity; chooser != null }
        // The share intent sits inside the chooser as EXTRA_INTENT.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", share.type)
        // The archive is found by the streamed Uri's last segment in the parent of the images
        // folder.
        val zip = File(imagesDirectory().parentFile, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        assertEquals(setOf("logo.png", "sign.png"), ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() })

        // The folder is emptied so only the restore can bring the two files back.
        imagesDirectory().listFiles()!!.forEach { it.delete() }
        a.binding.navView.menu.performIdentifierAction(R.id.restoreZip, 0)
        pick(a, zip)
        until { restoreWork()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals("logo", File(imagesDirectory(), "logo.png").readText())
        assertEquals("sign", File(imagesDirectory(), "sign.png").readText())
        // The count in brackets is the number of files restored, here 2.
        assertEquals(a.getString(R.string.restored) + " (2)", notificationText())
    }

    @Test
    fun withoutAnImagesFolderTheZipFailsAndAFileThatIsNoZipRestoresNothing() {
        val a = open()
        // The test waits for the folder to appear after the screen opens, and only then deletes
        // it.
        until { imagesDirectory().exists() }
        imagesDirectory().deleteRecursively()
        a.binding.navView.menu.performIdentifierAction(R.id.shareZip, 0)
        until { ShadowToast.getLatestToast() != null }
        assertEquals(a.getString(R.string.error), toast())
        // The failed zip starts no share chooser.
        assertEquals(null, shadowOf(a).nextStartedActivity)

        // The file has a .zip name but its content is plain text.
        val junk = File(context.cacheDir, "photos.zip").apply { writeText("not a zip") }
        a.binding.navView.menu.performIdentifierAction(R.id.restoreZip, 0)
        pick(a, junk)
        // isFinished also covers a failed state, so the check holds however the worker ends.
        until { restoreWork()?.state?.isFinished == true }
        // The worker reports noback, and the folder stays empty.
        assertEquals(a.getString(R.string.noback), notificationText())
        assertTrue(imagesDirectory().listFiles().isNullOrEmpty())
    }

    @Test
    fun theSettingsInARestoredBackupComeBackAndTheServerAddressesStay() {
        val a = open()
        val s = a.setting
        // bacName is set before the backup is written, so the file holds this value.
        s.bacName = "kept in the backup"
        a.binding.navView.menu.performIdentifierAction(R.id.folderBac, 0)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        button(DialogInterface.BUTTON_POSITIVE)
        // The newest file in the backup folder is the one just written.
        val backup = backupDirectory().listFiles()!!.maxBy { it.lastModified() }
        // All four values change after the backup; only bacName is expected back.
        s.bacName = "changed"; s.ws1 = "ws1 changed"; s.ws2 = "ws2 changed"; s.bu = "bu changed"

        // another file than the listed ones: the system picker, then the settings prompt after the restore
        a.binding.backupnum.performClick()
        // The neutral button leads to the system picker instead of a listed backup.
        button(DialogInterface.BUTTON_NEUTRAL)
        pick(a, backup)
        assertEquals(a.getString(R.string.restored), toast())
        // Saying yes to the settings prompt starts RestoreSettings, which is built from the
        // recorded intent.
        button(DialogInterface.BUTTON_POSITIVE)
        val screen = Robolectric.buildActivity(RestoreSettings::class.java, shadowOf(a).nextStartedActivity).setup().get()
        // The list loads asynchronously; one row is expected from the one restored backup.
        until { screen.binding.custLv.adapter?.count == 1 }
        screen.binding.custLv.adapter.getView(0, null, screen.binding.custLv).performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        assertEquals("kept in the backup", s.bacName)
        // ws1, ws2 and bu keep their changed values through the restore.
        assertEquals(listOf("ws1 changed", "ws2 changed", "bu changed"), listOf(s.ws1, s.ws2, s.bu))
    }

    @Test
    fun theBackupSettingsScreenSchedulesAndCancelsThePeriodicBackups() {
        // no network: the scheduled Drive work waits for one and none runs here
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // An account is signed in before the screen opens; signOut in @After clears it again.
        LocalSignIn.signIn(context, "owner@example.com")
        val a = open()
        // Opens the Drive dialog from the drawer, taps its schedule button and builds the settings
        // screen from the started intent.
        fun screen(): BackupSettingsActivity {
            a.binding.navView.menu.performIdentifierAction(R.id.GDBac2, 0)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.scheduleBackup).performClick()
            return Robolectric.buildActivity(BackupSettingsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        }
        // States of every work item under one unique name; one entry is expected each time.
        fun states(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }
        fun Activity.click(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }

        var s = screen()
        // Seven labels in order: four database intervals, then three image intervals. The repeated
        // labels belong to the two separate groups.
        assertEquals(listOf("كل 6 ساعات", "كل 12 ساعة", "يومي", "أسبوعي", "يومي", "أسبوعي", "شهري"),
            listOf(R.id.radioDb6Hours, R.id.radioDb12Hours, R.id.radioDbDaily, R.id.radioDbWeekly, R.id.radioImgDaily, R.id.radioImgWeekly,
                R.id.radioImgMonthly).map { s.findViewById<RadioButton>(it).text.toString() })
        // Turns both switches on, picks weekly for the database and monthly for images, then
        // saves.
        s.click(R.id.switchEnableDbBackup, R.id.radioDbWeekly, R.id.switchEnableImgBackup, R.id.radioImgMonthly, R.id.btnSave)
        assertTrue(s.isFinishing)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("scheduled_backup_db"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("scheduled_backup_images"))

        s = screen()
        // The reopened screen shows the intervals that were saved.
        assertTrue(s.findViewById<RadioButton>(R.id.radioDbWeekly).isChecked && s.findViewById<RadioButton>(R.id.radioImgMonthly).isChecked)
        // Clicking the switches again turns them off, and saving cancels both unique works.
        s.click(R.id.switchEnableDbBackup, R.id.switchEnableImgBackup, R.id.btnSave)
        assertEquals(listOf(WorkInfo.State.CANCELLED), states("scheduled_backup_db"))
        assertEquals(listOf(WorkInfo.State.CANCELLED), states("scheduled_backup_images"))
    }
}
