package com.kh.kh.sanadat

import Epic.VProtect

import android.accounts.Account
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kh.kh.sanadat.databinding.ActivityMainBinding
import com.kh.kh.sanadat.databinding.HomeTeckitBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.InAppUpdateManager
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.accountsRouter
import com.kh.kh.sanadat.models.addBoxRouter
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.newBillRouter
import com.kh.kh.sanadat.models.showAssetsRouter

import java.io.File
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.functions.Function1

import unnamed.VMP_Protected

open class MainActivity : BaseActivity() {
    @VMP_Protected
    private fun compressZipFile() { VProtect.VmVoid(55, arrayOf(this)) }
    @VMP_Protected
    private fun directBackUp() { VProtect.VmVoid(56, arrayOf(this)) }
    @VMP_Protected
    private fun fetchRemoteConfigIfNeeded() { VProtect.VmVoid(57, arrayOf(this)) }
    @VMP_Protected
    private fun gdBackup(account: Account?, finsh: Boolean = false) { VProtect.VmVoid(59, arrayOf(this, account, finsh)) }
    @VMP_Protected
    private fun gdZipBackup() { VProtect.VmVoid(61, arrayOf(this)) }
    @VMP_Protected
    private fun initializeInAppUpdates() { VProtect.VmVoid(62, arrayOf(this)) }
    @VMP_Protected
    private fun loadMainData(source: String) { VProtect.VmVoid(63, arrayOf(this, source)) }
    @VMP_Protected
    private fun manualBackup() { VProtect.VmVoid(64, arrayOf(this)) }
    @VMP_Protected
    private fun openFilePicker() { VProtect.VmVoid(95, arrayOf(this)) }
    @VMP_Protected
    private fun refresh(s: String) { VProtect.VmVoid(96, arrayOf(this, s)) }
    @VMP_Protected
    private fun restoreFromFile(file: File) { VProtect.VmVoid(97, arrayOf(this, file)) }
    @VMP_Protected
    private fun share2(s: File, context: Context) { VProtect.VmVoid(98, arrayOf(this, s, context)) }
    @VMP_Protected
    private fun shareIt(s: File, context: Context) { VProtect.VmVoid(99, arrayOf(this, s, context)) }
    @VMP_Protected
    private fun shareZip(s: File, context: Context) { VProtect.VmVoid(100, arrayOf(this, s, context)) }
    @VMP_Protected
    private fun showBackupFilesDialog() { VProtect.VmVoid(101, arrayOf(this)) }
    @VMP_Protected
    private fun updateBadgeUI(count: Int, badgeTextView: TextView, lay: LinearLayout) { VProtect.VmVoid(106, arrayOf(this, count, badgeTextView, lay)) }
    @VMP_Protected
    override fun attachBaseContext(newBase: Context) { VProtect.VmVoid(107, arrayOf(this, newBase)) }
    @VMP_Protected
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { VProtect.VmVoid(116, arrayOf(this, requestCode, resultCode, data)) }
    @VMP_Protected
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() { VProtect.VmVoid(117, arrayOf(this)) }
    @VMP_Protected
    override fun onCreate(savedInstanceState: Bundle?) { VProtect.VmVoid(118, arrayOf(this, savedInstanceState)) }
    @VMP_Protected
    override fun onCreateOptionsMenu(menu: Menu?): Boolean { return VProtect.VmBoolean(119, arrayOf(this, menu)) }
    @VMP_Protected
    override fun onDestroy() { VProtect.VmVoid(120, arrayOf(this)) }
    @VMP_Protected
    override fun onOptionsItemSelected(item: MenuItem): Boolean { return VProtect.VmBoolean(121, arrayOf(this, item)) }
    @VMP_Protected
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean { return VProtect.VmBoolean(122, arrayOf(this, menu)) }
    @VMP_Protected
    override fun onResume() { VProtect.VmVoid(123, arrayOf(this)) }
    private var fcm = ""
    private var cname = ""
    private var secured=false
    lateinit var setting: MySettings
    private var packages = arrayOf("org.telegram.messenger","com.google.android.apps.docs")
    lateinit var prefs: SharedPreferences
    private var today = 0
    private var yes : Int = 0
    private var mIndex = 0

    var resume = false
    private var cachedBadgeCount = 0
    private var inAppUpdateManager: InAppUpdateManager?=null
    private var active = false
    /**
     * " 1 = 1" is always true, so until it is replaced the filter passed to refresh matches every
     * row.
     */
    var where = " 1 = 1"
    lateinit var editor: SharedPreferences.Editor
    var list = ArrayList<BoxModel>()
    /**
     * counter starts at 1, not 0.
     */
    var counter = 1
    private var first = false
    private lateinit var binding:ActivityMainBinding
    private var wait = false
    private var toggle=null as ActionBarDrawerToggle?
   private var sr2 = ""
    private var originalBaseContext: android.content.Context? = null
    var boxid = 0

    /**
     * This is an inner class, so each row reads the activity's setting and where and calls its
     * refresh. It can only be built from a live MainActivity.
     */
    inner class BaseAdapter1(context1:Context, list1:ArrayList<BoxModel>): BaseAdapter() {
        /**
         * The list passed in is kept as is, not copied. Changes to it appear only after the
         * adapter is told the data changed.
         */
        var list: ArrayList<BoxModel> = list1
        var context: Context? = context1
        private val inflater: LayoutInflater = LayoutInflater.from(context1)

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(i: Int): Any {
            return list[i]
        }

        override fun getItemId(i: Int): Long {
            // The row id is the list position, not lm.id, so it cannot be used to find a box in
            // the database.
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            // A recycled row is rebound instead of inflated again. attachToRoot is false because
            // the adapter view adds the returned row itself.
            val h = if (view == null)
                HomeTeckitBinding.inflate(inflater, viewGroup, false)
            else
                HomeTeckitBinding.bind(view)

            // Every handler below captures this lm. A recycled row gets new listeners on each
            // bind, so a tap always acts on the box currently shown.
            val lm = list[i]
            val cur = getCur(this@MainActivity, lm.cur)
            // lm.img indexes DBClass.imgList, and the cast throws ClassCastException if that entry
            // is not a SpinnerTicket.
            h.img.setImageResource((DBClass.imgList[lm.img] as SpinnerTicket).id)
            // The name is cut to setting.nameChar characters, e.g. 5 turns "Savings" into "Savin".
            // A negative nameChar makes take throw IllegalArgumentException.
            h.titl.text = lm.name.take(setting.nameChar)
            if (setting.showmony) {
                // A zero or positive balance is shown in red and a negative one in green, so the
                // colour alone carries the sign. Locale.US fixes the format to comma grouping and
                // a dot decimal whatever the device locale, e.g. 1234.5 shows as "1,234.5". The
                // default of at most three fraction digits rounds 2.12345 to "2.123".
                if (lm.bal >= BigDecimal.ZERO) {
                    h.bal.setTextColor(Color.parseColor("#ff0000"))
                    h.bal.text = "${NumberFormat.getNumberInstance(Locale.US).format(lm.bal)} ${cur.symbol}"
                } else {
                    h.bal.setTextColor(Color.parseColor("#1ebd1e"))
                    // Negating a negative balance makes the shown figure always positive, e.g.
                    // -1500.5 shows as "1,500.5" in green.
                    h.bal.text = "${NumberFormat.getNumberInstance(Locale.US).format(lm.bal * BigDecimal(-1))} ${cur.symbol}"
                }
            } else {
                h.bal.text = " "
            }

            // Ids -1 and -2 are fixed rows that open accountsRouter and newBillRouter instead of
            // an account. This runs after the showmony branch, so their balance is blanked even
            // when money display is on.
            if (lm.id == -1 || lm.id == -2) {
                h.bal.text = " "
            }

            // Set click listener
            h.root.setOnClickListener {
                when (lm.id) {
                    -1 -> accountsRouter(this@MainActivity, this@MainActivity)
                    -2 -> newBillRouter(this@MainActivity, this@MainActivity)
                    else -> showAssetsRouter(this@MainActivity, this@MainActivity, lm)
                }
            }

            // Set long click listener for popup menu
            h.root.setOnLongClickListener {
                // Only ids above zero get the edit and delete menu. The -1 and -2 rows, and any id
                // of 0, get nothing, but the lambda still returns true, so the long press is
                // consumed and no click follows it.
                if (lm.id > 0) {
                    val popup = PopupMenu(this@MainActivity, h.root)
                    // The item ids 1 and 2 are matched by the when below, so changing an id here
                    // needs the same change there.
                    popup.menu.add(1, 1, 1, getString(R.string.editAcc)) // Edit Account
                    popup.menu.add(2, 2, 2, getString(R.string.delacc)) // Delete Account

                    popup.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {
                                addBoxRouter(this@MainActivity, this@MainActivity, false, lm)
                            }
                            2 -> {
                                val dbc = DBClass(this@MainActivity)
                                // The box is deleted only from the dialog's confirm action.
                                // Cancelling leaves the database and the list untouched.
                                Dialogs.showAlertDialog(
                                    this@MainActivity,
                                    getString(R.string.del) + "!!!",
                                    getString(R.string.suretodel),
                                    getString(R.string.del),
                                    getString(R.string.cancel),
                                    {
                                        // Delete the box and reload the list
                                        DeleteTicketAction(dbc, lm, this@MainActivity)()
                                        // Reloads with the activity's current filter, so the list
                                        // keeps whatever condition was in force before the delete.
                                        refresh(where)
                                    }
                                )
                            }
                        }
                        // Every item click is reported as handled, including ids other than 1 and
                        // 2.
                        true
                    }
                    popup.show()
                }
                true
            }

            return h.root
        }

    }

    companion object {

        @VMP_Protected
        @JvmStatic
        fun lambda0(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(0, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda1(function: Function1<Any, Unit>, p1: Any) { VProtect.VmVoid(1, arrayOf(function, p1)) }

        @VMP_Protected
        @JvmStatic
        fun lambda2(activity: MainActivity, view: View): Boolean { return VProtect.VmBoolean(2, arrayOf(activity, view)) }

        @VMP_Protected
        @JvmStatic
        fun lambda3(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(3, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda4(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(4, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda5(activity: MainActivity, v: View) { VProtect.VmVoid(5, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda6(files: List<File>, activity: MainActivity, di: DialogInterface, position: Int) { VProtect.VmVoid(6, arrayOf(files, activity, di, position)) }

        @VMP_Protected
        @JvmStatic
        fun lambda7(activity: MainActivity, v: View) { VProtect.VmVoid(7, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda8(activity: MainActivity, v: View) { VProtect.VmVoid(8, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda9(activity: MainActivity, v: View) { VProtect.VmVoid(9, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda10(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(10, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda11(activity: MainActivity, binding: ActivityMainBinding, item: MenuItem): Boolean { return VProtect.VmBoolean(11, arrayOf(activity, binding, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda12(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(12, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda13(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(13, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda14(activity: MainActivity, view: View) { VProtect.VmVoid(14, arrayOf(activity, view)) }

        @VMP_Protected
        @JvmStatic
        fun lambda15(activity: MainActivity, di: DialogInterface, i: Int) { VProtect.VmVoid(15, arrayOf(activity, di, i)) }

        @VMP_Protected
        @JvmStatic
        fun lambda16(activity: MainActivity, v: View) { VProtect.VmVoid(16, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda17(file: File): Boolean { return VProtect.VmBoolean(17, arrayOf(file)) }

        @VMP_Protected
        @JvmStatic
        fun lambda18(activity: MainActivity, i: MenuItem): Boolean { return VProtect.VmBoolean(18, arrayOf(activity, i)) }

        @VMP_Protected
        @JvmStatic
        fun lambda19(activity: MainActivity, v: View) { VProtect.VmVoid(19, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda20(activity: MainActivity, v: View) { VProtect.VmVoid(20, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda21(activity: MainActivity, mViewModel: Long, mFirebaseRemoteConfig: FirebaseRemoteConfig, it: Task<*>) { VProtect.VmVoid(21, arrayOf(activity, mViewModel, mFirebaseRemoteConfig, it)) }

        @VMP_Protected
        @JvmStatic
        fun lambda22(activity: MainActivity, v: View) { VProtect.VmVoid(22, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda23(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(23, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda24(activity: MainActivity, v: View) { VProtect.VmVoid(24, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda25(activity: MainActivity, v: View) { VProtect.VmVoid(25, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda26(activity: MainActivity, v: View) { VProtect.VmVoid(26, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda27(activity: MainActivity, v: View) { VProtect.VmVoid(27, arrayOf(activity, v)) }

        @VMP_Protected
        @JvmStatic
        fun lambda28(e: Exception) { VProtect.VmVoid(28, arrayOf(e)) }

        @VMP_Protected
        @JvmStatic
        fun lambda29(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(29, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda30(activity: MainActivity, view: View) { VProtect.VmVoid(30, arrayOf(activity, view)) }

        @VMP_Protected
        @JvmStatic
        fun lambda31(activity: MainActivity, view: View) { VProtect.VmVoid(31, arrayOf(activity, view)) }

        @VMP_Protected
        @JvmStatic
        fun lambda32(di: DialogInterface, i: Int) { VProtect.VmVoid(32, arrayOf(di, i)) }

        @VMP_Protected
        @JvmStatic
        fun lambda33(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(33, arrayOf(activity, item)) }

        @VMP_Protected
        @JvmStatic
        fun lambda34(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(34, arrayOf(activity, item)) }

        @VMP_Protected
        private fun fetchRemoteConfigIfNeededLambda40(activity: MainActivity, mViewModel: Long, mFirebaseRemoteConfig: FirebaseRemoteConfig, it: Task<*>) { VProtect.VmVoid(58, arrayOf(activity, mViewModel, mFirebaseRemoteConfig, it)) }
        @VMP_Protected
        private fun onActivityResultLambda30(function: Function1<Any, Unit>, p1: Any) { VProtect.VmVoid(65, arrayOf(function, p1)) }
        @VMP_Protected
        private fun onActivityResultLambda31(e: Exception) { VProtect.VmVoid(66, arrayOf(e)) }
        @VMP_Protected
        private fun onCreateLambda10(activity: MainActivity, v: View) { VProtect.VmVoid(67, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda11(activity: MainActivity, v: View) { VProtect.VmVoid(68, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda13(activity: MainActivity, v: View) { VProtect.VmVoid(69, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda13Lambda12(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(70, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateLambda14(activity: MainActivity, view: View) { VProtect.VmVoid(71, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda15(activity: MainActivity, view: View) { VProtect.VmVoid(72, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda16(activity: MainActivity, view: View) { VProtect.VmVoid(73, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda17(activity: MainActivity, view: View) { VProtect.VmVoid(74, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda18(activity: MainActivity, view: View) { VProtect.VmVoid(75, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda2Lambda1(activity: MainActivity, binding: ActivityMainBinding, item: MenuItem): Boolean { return VProtect.VmBoolean(76, arrayOf(activity, binding, item)) }
        @VMP_Protected
        private fun onCreateLambda3(activity: MainActivity, view: View) { VProtect.VmVoid(77, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda4(activity: MainActivity, v: View): Boolean { return VProtect.VmBoolean(78, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda5(activity: MainActivity, view: View) { VProtect.VmVoid(79, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda6(activity: MainActivity, v: View) { VProtect.VmVoid(80, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda7(activity: MainActivity, view: View) { VProtect.VmVoid(81, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateLambda8(activity: MainActivity, v: View) { VProtect.VmVoid(82, arrayOf(activity, v)) }
        @VMP_Protected
        private fun onCreateLambda9(activity: MainActivity, view: View) { VProtect.VmVoid(83, arrayOf(activity, view)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda20(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(84, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda21(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(85, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda22(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(86, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda23(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(87, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda24(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(88, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda25(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(89, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda26(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(90, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda27(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(91, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda28(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(92, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onCreateOptionsMenuLambda29(activity: MainActivity, item: MenuItem): Boolean { return VProtect.VmBoolean(93, arrayOf(activity, item)) }
        @VMP_Protected
        private fun onPrepareOptionsMenuLambda19(activity: MainActivity, v: View) { VProtect.VmVoid(94, arrayOf(activity, v)) }
        @VMP_Protected
        private fun showBackupFilesDialogLambda41(file: File): Boolean { return VProtect.VmBoolean(102, arrayOf(file)) }
        @VMP_Protected
        private fun showBackupFilesDialogLambda44(files: List<File>, activity: MainActivity, dialog: DialogInterface, which: Int) { VProtect.VmVoid(103, arrayOf(files, activity, dialog, which)) }
        @VMP_Protected
        private fun showBackupFilesDialogLambda45(dialog: DialogInterface, which: Int) { VProtect.VmVoid(104, arrayOf(dialog, which)) }
        @VMP_Protected
        private fun showBackupFilesDialogLambda46(activity: MainActivity, dialog: DialogInterface, which: Int) { VProtect.VmVoid(105, arrayOf(activity, dialog, which)) }
    }
}
