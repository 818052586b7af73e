/*
 * Runs the drive backup and restore flows end to end under Robolectric against a LocalDriveServer
 * whose url is written into MySettings.driveUrl, with sign-in results made by LocalSignIn. Flows
 * are started from MainActivity's drawer menu or from the RestoreGD and BackupSettingsActivity
 * screens. Results are polled with until while the main looper is idled, because uploads,
 * downloads and workers finish off the main thread. Each test instance gets its own server, which
 * stop closes; stop also signs out so the next test begins with no account.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.kh.kh.sanadat.databinding.CustomToastBinding
import com.kh.kh.sanadat.models.BackupSettingsActivity
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.imagesDirectory
import com.kh.kh.sanadat.standin.drive.LocalDriveServer
import com.kh.kh.sanadat.standin.signin.LocalSignIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    private val context = RuntimeEnvironment.getApplication()
    private val drive = LocalDriveServer()

    /** The library keeps the signed-in account for the whole sandbox: no later test finds one. */
    @After
    fun stop() {
        drive.close()
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    private fun until(done: () -> Boolean) {
        // Up to 500 tries, each idling the main looper and sleeping 10 ms, about five seconds in
        // all; the final assert turns a timeout into a test failure.
        repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(done())
    }

    private fun dialogButton(which: Int) {
        // Idled first so the dialog is shown before its button is fetched, and again after so work
        // posted by the click runs.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens its own DBClass for each count and closes it, so no connection is held across a
     * restore.
     */
    private fun boxes(where: String) = DBClass(context).run { getdataList(DBClass.boxes, "id", where).size.also { close() } }

    @Test
    fun aDriveBackupFromTheMenuIsListedByRestoreGDAndBringsTheOldRowsBack() {
        // Uploads and listings go to the server at drive.url, whose files the test reads.
        MySettings.getInstance(context).driveUrl = drive.url
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.binding.navView.menu.performIdentifierAction(R.id.GDBac, 0)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        val signIn = shadowOf(a).nextStartedActivityForResult
        // Sign-in is started for result with request code 400, and its result is fed back to that
        // request with receiveResult.
        assertEquals(400, signIn.requestCode)
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, LocalSignIn.signIn(a, "owner@example.com"))
        until { drive.files.isNotEmpty() }
        val uploaded = drive.files.single()
        // The upload is named with the auto_backup_ prefix and has content.
        assertTrue(uploaded.name.startsWith("auto_backup_") && uploaded.content.isNotEmpty())

        // A box added after the backup; the restore must remove it, which shows the older database
        // came back.
        val later = DBClass(context).run {
            insertData(ContentValues().apply { put("name", "Later"); put("hasbill", 0); put("isemp", 0); put("cur", 1); put("img", 0) }, DBClass.boxes)
                .also { close() }
        }
        a.binding.navView.menu.performIdentifierAction(R.id.restoreGD, 0)
        val restore = Robolectric.buildActivity(RestoreGD::class.java, shadowOf(a).nextStartedActivity).setup().get()
        until { (restore.binding.LV.adapter?.count ?: 0) > 0 }
        assertEquals(listOf(uploaded.name), restore.list.map { it.name })
        // The size text is bacsize, " :  ", the byte count divided by 1024 with integer division,
        // then " KB"; e.g. 5000 bytes show as 4 KB.
        assertEquals("${a.getString(R.string.bacsize)} :  ${uploaded.content.size / 1024} KB", restore.list.single().size)
        restore.binding.LV.adapter.getView(0, null, restore.binding.LV).performClick()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // Once the later box is gone, at least one older box must still be there.
        until { boxes("id = $later") == 0 }
        assertTrue(boxes("id > 0") > 0)
    }

    @Test
    fun anImagesZipFromTheMenuIsRestoredFromDriveByTheRestoreWorker() {
        MySettings.getInstance(context).driveUrl = drive.url
        // Started so the worker that restores the zip can run.
        TestSupport.startWorkManager(context)
        // A three-byte image in the images directory, compared byte for byte after the restore.
        val image = File(imagesDirectory().apply { mkdirs() }, "logo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // signed out: the zip goes up once the sign-in it starts is done
        a.binding.navView.menu.performIdentifierAction(R.id.zipDrive, 0)
        val signIn = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, LocalSignIn.signIn(a, "owner@example.com"))
        until { drive.files.isNotEmpty() }
        assertTrue(drive.files.single().name.endsWith(".zip"))

        // Deleted so the restore has to write it again.
        image.delete()
        a.binding.navView.menu.performIdentifierAction(R.id.restoreZipGD, 0)
        val restore = Robolectric.buildActivity(RestoreGD::class.java, shadowOf(a).nextStartedActivity).setup().get()
        until { (restore.binding.LV.adapter?.count ?: 0) > 0 }
        restore.binding.LV.adapter.getView(0, null, restore.binding.LV).performClick()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        until { image.length() == 3L }
        assertArrayEquals(byteArrayOf(1, 2, 3), image.readBytes())
    }

    @Test
    fun restoreGDSaysThereAreNoBackupsWhenDriveCannotBeReached() {
        MySettings.getInstance(context).driveUrl = drive.url
        LocalSignIn.signIn(context, "owner@example.com")
        // Closed after sign-in but before RestoreGD opens, so the listing cannot reach the drive.
        drive.close()
        val restore = Robolectric.buildActivity(RestoreGD::class.java).setup().get()
        // The adapter is set even when nothing is listed, so waiting for it marks the end of the
        // attempt.
        until { restore.binding.LV.adapter != null }
        @Suppress("DEPRECATION")
        val toast = CustomToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString()
        assertEquals(restore.getString(R.string.nobacs), toast)
    }

    @Test
    fun theDriveOptionsShowTheSignedInAccountAndRemoveIt() {
        LocalSignIn.signIn(context, "owner@example.com")
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.binding.navView.menu.performIdentifierAction(R.id.GDBac2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val options = ShadowDialog.getLatestDialog()
        // The options dialog shows the signed-in account's email.
        assertEquals("owner@example.com", options.findViewById<TextView>(R.id.accName).text.toString())
        options.findViewById<TextView>(R.id.delAcc).performClick()
        // Removal finishes asynchronously, so the signed-out state is polled.
        until { GoogleSignIn.getLastSignedInAccount(a) == null }
    }

    @Test
    fun backupNowOnTheScheduleScreenUploadsTheDatabase() {
        MySettings.getInstance(context).driveUrl = drive.url
        TestSupport.startWorkManager(context)
        // the device is on a network with internet access
        val network = context.getSystemService(ConnectivityManager::class.java)
        // The active network is given both the internet and validated capabilities.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        LocalSignIn.signIn(context, "owner@example.com")
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.binding.navView.menu.performIdentifierAction(R.id.GDBac2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.scheduleBackup).performClick()
        val schedule = Robolectric.buildActivity(BackupSettingsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        // Backup now is clicked on the schedule screen opened from the options dialog.
        schedule.findViewById<android.widget.Button>(R.id.btnBackupDbNow).performClick()
        until { drive.files.isNotEmpty() }
        assertTrue(drive.files.single().name.startsWith("auto_backup_"))
    }
}
