/*
 * Hosts the home screen: a drawer, a bottom bar and an options menu route to the app's other
 * screens, backups, restores and imports. Work that takes time runs in lifecycleScope coroutines
 * or in WorkManager, and the results come back to the activity through callback objects. onCreate
 * must run first, because it sets binding, setting, prefs and editor, which the handlers and the
 * BaseAdapter1 grid read later. The picker, Drive sign-in and restore flows share state across
 * calls: mIndex and zipSignIn are set before an activity result arrives and read when it does.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kh.kh.sanadat.databinding.ActivityMainBinding
import com.kh.kh.sanadat.databinding.BadgeLayoutBinding
import com.kh.kh.sanadat.databinding.HomeTeckitBinding
import com.kh.kh.sanadat.databinding.MainSettingBinding
import com.kh.kh.sanadat.models.*

import java.io.File
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

open class MainActivity : BaseActivity() {
    /** Packs the images folder through FolderCompressionWorker; CompressZipCallback shares the zip. */
    private fun compressZipFile() {
        // A one-time request runs the worker once; the observer below is tied to this activity's
        // lifecycle, so it stops delivering when the activity is destroyed.
        val request = OneTimeWorkRequestBuilder<FolderCompressionWorker>().build()
        val manager = WorkManager.getInstance(this)
        manager.enqueue(request)
        // isFinished holds for SUCCEEDED, FAILED and CANCELLED, so the callback runs once the work
        // ends, whatever the outcome; states that are still running are ignored.
        manager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            if (info != null && info.state.isFinished) {
                val out = info.outputData
                if (info.state == WorkInfo.State.SUCCEEDED)
                    // Output keys the worker did not set become empty strings rather than nulls. A
                    // failed or cancelled run sends an empty path and name with the error text as
                    // the status.
                    CompressZipCallback(this)(out.getString("filePath") ?: "", out.getString("fileName") ?: "", out.getString("status") ?: "")
                else CompressZipCallback(this)("", "", getString(R.string.error))
            }
        }
    }

    /**
     * Asks Remote Config for the latest version code. Without a Firebase app (no configuration
     * here) getInstance throws, and no update is offered.
     */
    private fun fetchRemoteConfigIfNeeded() {
        try {
            // The installed version code is captured here and compared later with the remote
            // "version_code" in fetchRemoteConfigIfNeededLambda40.
            val current = packageManager.getPackageInfo(packageName, 0).longVersionCode
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Passing the activity scopes the listener, so it is not called after the activity
            // stops.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
                fetchRemoteConfigIfNeededLambda40(this, current, remoteConfig, it)
            }
        } catch (e: Exception) {
            Log.e("RemoteConfig", "No remote config: ${e.message}")
        }
    }

    /** Set while a sign-in started by the zip backup runs, so that its result backs up the images zip. */
    private var zipSignIn = false

    /** Drive zip backup with the signed-in account; without one, sign-in starts first. */
    private fun gdZipBackup() {
        // getLastSignedInAccount returns null when nobody is signed in; the inner account is
        // checked too, so a half-filled account also leads to a fresh sign-in.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account?.account != null) lifecycleScope.launch { gdZipBackup(account) }
        else {
            // The flag must be set before sign-in starts, because onActivityResult reads it when
            // the sign-in result returns.
            zipSignIn = true
            signUPCode(this, this)
        }
    }

    private fun initializeInAppUpdates() {
        // All callbacks are assigned before checkForUpdate so that no result is missed. The
        // manager is lateinit, which is why onDestroy checks isInitialized.
        inAppUpdateManager = InAppUpdateManager(this)
        inAppUpdateManager.onUpdateAvailable = UpdateInfoListener(this)
        inAppUpdateManager.onUpdateNotAvailable = NoUpdateCallback
        inAppUpdateManager.onDownloadComplete = InitializeInAppUpdatesDownloaded(this)
        inAppUpdateManager.onUpdateFailed = InitializeInAppUpdatesFailed
        inAppUpdateManager.onUpdateCanceled = InitializeInAppUpdatesIgnored
        inAppUpdateManager.checkForUpdate()
    }

    private fun loadMainData(source: String) {
        Log.d("MainData", "load: $source")
        // The source string is only logged; the coroutine reads the activity's state (such as
        // where) to rebuild the grid.
        lifecycleScope.launch { LoadMainDataCoroutine(this@MainActivity)() }
    }

    internal fun manualBackup() {
        // The backup runs in a coroutine tied to this activity, so it is cancelled if the activity
        // is destroyed.
        lifecycleScope.launch { manualBackupJob(this@MainActivity) }
    }

    /** Picks a file for the action mIndex names: 0 restore, 1 accounts, 2 images zip, 3 products. */
    internal fun openFilePicker() {
        // GET_CONTENT with any MIME type and the OPENABLE category limits choices to files whose
        // content can be opened as a stream from the returned uri.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The result arrives in onActivityResult under PICK_FILE, and mIndex then chooses the
        // action.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.restore)), PICK_FILE)
    }

    /** Callers set where first; the grid is reloaded with it. */
    internal fun refresh(s: String) {
        loadMainData(s)
    }

    private fun restoreFromFile(file: File) {
        // Nothing is restored until the user confirms; RestoreFromFile runs only on "yes".
        Dialogs.showAlertDialog(this, getString(R.string.alrt), getString(R.string.suretorestore) + "\n" + file.name,
            getString(R.string.yes), getString(R.string.no), RestoreFromFile(this, file))
    }

    private fun shareIntent(s: File, context: Context, type: String): Intent {
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        // The file must also lie in a path that provider exposes.
        val uri = FileProvider.getUriForFile(context, "com.kh.kh.sanadat.myprovider", s)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the receiving app open the content uri without holding storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    internal fun share2(s: File, context: Context) {
        context.startActivity(Intent.createChooser(shareIntent(s, context, "*/*"), getString(R.string.shareBackup)))
    }

    /** Shares the backup, offering the apps in packages (Telegram, Drive) first. */
    internal fun shareIt(s: File, context: Context) {
        val chooser = Intent.createChooser(shareIntent(s, context, "*/*"), getString(R.string.shareBackup))
        // Only the listed packages that getAppList reports as installed get a targeted intent. If
        // none are installed, the plain chooser is shown without initial intents.
        val targets = packages.filter { getAppList(context).contains(it) }
            .map { shareIntent(s, context, "*/*").setPackage(it) }
        // EXTRA_INITIAL_INTENTS puts these targets at the front of the chooser, ahead of the
        // generic matches.
        if (targets.isNotEmpty()) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toTypedArray())
        context.startActivity(chooser)
    }

    internal fun shareZip(s: File, context: Context) {
        context.startActivity(Intent.createChooser(shareIntent(s, context, "application/zip"), getString(R.string.shareimgs)))
    }

    /** Lists the backups in the Backup folder, newest first; a tap restores one. */
    internal fun showBackupFilesDialog() {
        // listFiles returns null when the folder is missing or unreadable; the empty array then
        // gives a dialog with no items instead of a crash.
        val files = (backupDirectory().listFiles() ?: arrayOf()).filter { showBackupFilesDialogLambda41(it) }
            .sortedWith(NewestFirstComparator())
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.restore))
            .setItems(files.map { it.name }.toTypedArray()) { dialog, which -> showBackupFilesDialogLambda44(files, this, dialog, which) }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which -> showBackupFilesDialogLambda45(dialog, which) }
            .setNeutralButton(getString(R.string.others)) { dialog, which -> showBackupFilesDialogLambda46(this, dialog, which) }
            .show()
    }

    internal fun updateBadgeUI(count: Int, badgeTextView: TextView, lay: LinearLayout) {
        badgeTextView.text = count.toString()
        // Counts of zero or below hide the whole badge. For example, count 3 shows "3" and makes
        // the layout visible, while count 0 hides it.
        lay.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        // The stored language wraps the context before super gets it, so every resource this
        // activity loads resolves in that language.
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 400 is handled as the sign-in result whatever the result code; a cancelled sign-in
        // reaches the failure listener and is only logged.
        if (requestCode == 400) {
            // The flag is copied and cleared before the async task, so a later sign-in that the
            // zip backup did not start sees false.
            val zip = zipSignIn
            zipSignIn = false
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener { if (zip) lifecycleScope.launch { gdZipBackup(it) } else AccountResultHandler(this)(it) }
                .addOnFailureListener { Log.e("MainActivity", "Sign-in failed: ${it.message}") }
            return
        }
        val uri = data?.data
        // The picker result is ignored when it was cancelled, belongs to another request, or
        // carries no uri.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || uri == null) return
        val name = uriFileName(this, uri)
        // mIndex is set just before openFilePicker. For example, the drawer's prodexl item sets 3,
        // so ImportProductsAction runs; 0 and any other value fall back to RestoreBackupAction.
        val action: () -> Unit = when (mIndex) {
            1 -> ImportAccountsAction(this, uri)
            2 -> ScheduleZipRestoreAction(this, uri, name)
            3 -> ImportProductsAction(this, uri)
            else -> RestoreBackupAction(this, uri)
        }
        // mIndex 2 (zip restore) has no question of its own and uses the restore wording.
        val question = when (mIndex) {
            1 -> getString(R.string.importacc)
            3 -> getString(R.string.prodimport)
            else -> getString(R.string.suretorestore)
        }
        // The chosen action runs only when the user confirms; the file name is shown under the
        // question.
        Dialogs.showAlertDialog(this, getString(R.string.alrt), question + "\n" + name, getString(R.string.yes), getString(R.string.no), action)
    }

    /**
     * The drawer closes first. With backonback the user is asked for a backup (Drive or local);
     * with closeBackup a backup is shared once per half day and otherwise kept silently.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.dl.isDrawerOpen(GravityCompat.START)) {
            binding.dl.closeDrawer(GravityCompat.START)
            return
        }
        // AM_PM is 0 before noon and 1 after it. For example, at 15:00 amPm is 1, so a stored
        // lastBackup of 0 differs from it and the sharing branch is taken.
        val amPm = Calendar.getInstance().get(Calendar.AM_PM)
        if (setting.backonback) {
            Dialogs.showAlertDialog(this, getString(R.string.backalrttiltle), getString(R.string.backprf),
                getString(R.string.backup), getString(R.string.exit), BackPressedBackupAction(this), FinishActivityAction(this))
        } else if (setting.closeBackup && (prefs.getBoolean("canBackup", true) || prefs.getInt("lastBackup", -1) != amPm)) {
            OnBackPressedSaveBackup(this, amPm)()
        } else if (setting.closeBackup) {
            lifecycleScope.launch {
                // The silent backup is awaited inside the coroutine before OnBackPressedAgain
                // runs, so the backup is done before the exit handling.
                backUpOnBackPressed(this@MainActivity)
                OnBackPressedAgain(this@MainActivity)()
            }
        } else {
            OnBackPressedAgain(this)()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated and set before anything touches binding; every listener below
        // depends on it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        // prefs and editor come from the MySettings instance, so both share the same preferences
        // file as setting.
        prefs = setting.prefs
        editor = prefs.edit()
        sr2 = prefs.getString("sr2", "").toString()
        today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        yes = prefs.getInt("yes", 0)
        first = prefs.getBoolean("first", true)
        // first keeps the value read at launch, so it stays true for this instance even though the
        // stored flag is cleared at once.
        if (first) editor.putBoolean("first", false).apply()

        val drawerDesc = R.string.mainAcc
        // The drawer toggle must be added as a listener and synced so the home icon matches the
        // drawer's state; onOptionsItemSelected passes clicks to it first.
        toggle = ActionBarDrawerToggle(this, binding.dl, drawerDesc, drawerDesc)
        binding.dl.addDrawerListener(toggle!!)
        toggle!!.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.navView.setNavigationItemSelectedListener { onCreateLambda2Lambda1(this, binding, it) }

        binding.addBill.setOnClickListener { onCreateLambda13(this, it) }
        binding.dain.setOnClickListener { expressBoundRouter(this, this) }
        binding.transfer.setOnClickListener { transferBoundRouter(this, this) }
        binding.daymove.setOnClickListener { report2Router(this, this, false) }
        binding.qs.setOnClickListener { report2Router(this, this, true) }
        binding.boxMove.setOnClickListener { boxMoveRouter(this, this) }
        binding.prod.setOnClickListener { productsRouter(this, this) }
        binding.report.setOnClickListener { reportListRouter(this, this) }
        binding.setings.setOnClickListener { mainSettingDialog() }
        binding.facebook.setOnClickListener { Dialogs.openUrl(this, setting.mfb) }
        binding.telgram.setOnClickListener { Dialogs.openUrl(this, setting.tel) }
        // Only the digits of the stored phone are kept, so spaces, plus signs or dashes in the
        // setting do not break the link.
        binding.whatsapp.setOnClickListener { Dialogs.openUrl(this, "https://wa.me/" + setting.myphone.filter { it.isDigit() }) }
        binding.youtube.setOnClickListener { Dialogs.openUrl(this, setting.yt) }
        binding.rfab.setOnClickListener { addBoxRouter(this, this) }
        binding.backupnum.setOnClickListener { OnCreateShowBackupFiles(this)() }
        // Returning true consumes the long press, so the short-click handler does not also fire.
        binding.backupnum.setOnLongClickListener { lifecycleScope.launch { backUpAndShowResult(this@MainActivity) }; true }

        lifecycleScope.launch {
            // A failure to create the folder is logged and skipped, so the currency list and the
            // database check below still run.
            try { createDirectoryOnCreate() } catch (e: Exception) { Log.e("MainActivity", "folder: ${e.message}") }
            loadCurrencyList(this@MainActivity)
            checkDatabaseAndAlert(this@MainActivity)
        }
        initializeInAppUpdates()
        fetchRemoteConfigIfNeeded()
        // The grid load starts at once and does not wait for the coroutine above.
        loadMainData("onCreate")
    }

    /** The settings dialog: each button opens its settings screen. */
    private fun mainSettingDialog() {
        val b = MainSettingBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(b.root).create()
        // Each button closes the dialog before it navigates, so the dialog does not stay open
        // behind the new screen.
        val open = { v: View, go: () -> Unit -> v.setOnClickListener { dialog.dismiss(); go() } }
        open(b.infoBtn) { infoSettingsRouter(this, this) }
        open(b.billBtn) { billSettingsRouter(this, this) }
        open(b.boundBtn) { boundSettingsRouter(this, this) }
        open(b.printBtn) { printSettingRouter(this, this) }
        open(b.msgBtn) { msgSettingsRouter(this, this) }
        open(b.otherBtn) { otherSettingsRouter(this, this) }
        open(b.restoreBtn2) { restoreGdRouter(this, this) }
        open(b.codeBtn) { OnCreateAboutUs(this)() }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.set_icon, menu)
        // Both menu resources are inflated into the same menu, so items from set_icon and home
        // appear together.
        menuInflater.inflate(R.menu.home, menu)
        // The search item is kept so onResume can collapse an open search before it reloads.
        searchItem = menu?.findItem(R.id.app_bar_search)
        val search = searchItem?.actionView as SearchView?
        search?.setOnQueryTextListener(SearchQueryListener(this))
        return true
    }

    override fun onDestroy() {
        if (::inAppUpdateManager.isInitialized) inAppUpdateManager.cleanup()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the home button first; when it handles the click, no other branch
        // runs.
        if (toggle?.onOptionsItemSelected(item) == true) return true
        when (item.itemId) {
            R.id.setItem -> mainSettingDialog()
            R.id.notifications -> startActivity(Intent(this, NotificationsActivity::class.java))
            R.id.editAcc -> infoSettingsRouter(this, this)
            R.id.mly -> binding.dl.openDrawer(GravityCompat.START)
            R.id.action_two -> Dialogs.openUrl(this, Setting.CHANAL)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val view = menu?.findItem(R.id.notifications)?.actionView
        if (view != null) {
            val badge = BadgeLayoutBinding.bind(view)
            // The cached count is shown straight away, and the coroutine then replaces it with a
            // fresh count. onResume calls invalidateOptionsMenu, so this runs on every resume.
            updateBadgeUI(cachedBadgeCount, badge.menuItemBadge, badge.counterLay)
            // The action view has its own layout, which swallows clicks, so the notifications
            // screen is opened from a listener on the view itself.
            view.setOnClickListener { onPrepareOptionsMenuLambda19(this, it) }
            lifecycleScope.launch { updateBadgeCount(this@MainActivity, badge.menuItemBadge, badge.counterLay) }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /** Back from a backup share finishes (wait); a changed database reloads the grid. */
    override fun onResume() {
        super.onResume()
        // wait is set around a backup share, so returning here ends the activity instead of
        // showing the home screen.
        if (wait) {
            finish()
            return
        }
        if (setting.canResume) {
            // canResume is cleared before the reload, so later resumes do not reload again until
            // something sets it once more.
            setting.canResume = false
            // An open search closes first; resume makes its empty-text callback skip a second load.
            if (searchItem?.isActionViewExpanded == true) {
                resume = true
                searchItem?.collapseActionView()
            }
            refresh("onResume")
        }
        lifecycleScope.launch { reloadCurrencyList(this@MainActivity) }
        // The count uses the same .db filter as the restore dialog; a missing folder counts as 0.
        binding.backupnum.text = getString(R.string.backup) + ": " + (backupDirectory().listFiles()?.count { showBackupFilesDialogLambda41(it) } ?: 0)
        invalidateOptionsMenu()
    }
    private var fcm = ""
    private var cname = ""
    private var secured=false
    lateinit var setting: MySettings
    private var packages = arrayOf("org.telegram.messenger","com.google.android.apps.docs")
    lateinit var prefs: SharedPreferences
    internal var today = 0
    internal var yes : Int = 0
    internal var mIndex = 0

    var resume = false
    private var searchItem: MenuItem? = null
    internal var cachedBadgeCount = 0
    internal lateinit var inAppUpdateManager: InAppUpdateManager
    private var active = false
    /**
     * The default condition matches every row; refresh callers replace it to filter the grid.
     */
    var where = " 1 = 1"
    lateinit var editor: SharedPreferences.Editor
    /**
     * Holds the accounts shown in the grid, including the special tiles with ids -1 and -2;
     * selectBox keeps only positive ids from it.
     */
    var list = ArrayList<BoxModel>()
    var counter = 1
    internal var first = false
    internal lateinit var binding:ActivityMainBinding
    internal var wait = false
    private var toggle=null as ActionBarDrawerToggle?
   private var sr2 = ""
    private var originalBaseContext: android.content.Context? = null
    var boxid = 0

    inner class BaseAdapter1(context1:Context, list1:ArrayList<BoxModel>): BaseAdapter() {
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
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            // A recycled row view is bound again instead of inflated, so scrolling does not
            // inflate a layout per row.
            val h = if (view == null)
                HomeTeckitBinding.inflate(inflater, viewGroup, false)
            else
                HomeTeckitBinding.bind(view)

            val lm = list[i]
            val cur = getCur(this@MainActivity, lm.cur)
            // The account's img field indexes DBClass.imgList, and each entry is cast to
            // SpinnerTicket to read its drawable id.
            h.img.setImageResource((DBClass.imgList[lm.img] as SpinnerTicket).id)
            // take shortens the name to nameChar characters; a name that is already shorter is
            // shown in full.
            h.titl.text = lm.name.take(setting.nameChar)
            if (setting.showmony) {
                // Zero and positive balances are shown as they are in one color. Negative ones are
                // multiplied by -1 and shown in the other color, so the number itself never
                // carries a minus sign.
                if (lm.bal >= BigDecimal.ZERO) {
                    h.bal.setTextColor(Color.parseColor("#ff0000"))
                    h.bal.text = "${NumberFormat.getNumberInstance(Locale.US).format(lm.bal)} ${cur.symbol}"
                } else {
                    h.bal.setTextColor(Color.parseColor("#1ebd1e"))
                    // For example, a balance of -1500 is shown as "1,500" followed by the currency
                    // symbol; Locale.US fixes the grouping separator whatever the device language.
                    h.bal.text = "${NumberFormat.getNumberInstance(Locale.US).format(lm.bal * BigDecimal(-1))} ${cur.symbol}"
                }
            } else {
                h.bal.text = " "
            }

            // The tiles with ids -1 and -2 are shortcuts rather than accounts, so their balance is
            // always blanked, even when showmony is on.
            if (lm.id == -1 || lm.id == -2) {
                h.bal.text = " "
            }

            // Set click listener
            h.root.setOnClickListener {
                // -1 opens the accounts list, -2 starts a new bill, and any other id opens that
                // account's assets.
                when (lm.id) {
                    -1 -> accountsRouter(this@MainActivity, this@MainActivity)
                    -2 -> newBillRouter(this@MainActivity, this@MainActivity)
                    else -> showAssetsRouter(this@MainActivity, this@MainActivity, lm)
                }
            }

            // Set long click listener for popup menu
            h.root.setOnLongClickListener {
                // Only real accounts (positive ids) get the edit and delete menu; on the special
                // tiles the long press is consumed and does nothing.
                if (lm.id > 0) {
                    val popup = PopupMenu(this@MainActivity, h.root)
                    popup.menu.add(1, 1, 1, getString(R.string.editAcc)) // Edit Account
                    popup.menu.add(2, 2, 2, getString(R.string.delacc)) // Delete Account

                    popup.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {
                                // false is passed together with the account, so the add screen
                                // opens for this existing account.
                                addBoxRouter(this@MainActivity, this@MainActivity, false, lm)
                            }
                            2 -> {
                                // The database helper is created when the menu item is chosen; the
                                // deletion itself runs only if the dialog is confirmed.
                                val dbc = DBClass(this@MainActivity)
                                Dialogs.showAlertDialog(
                                    this@MainActivity,
                                    getString(R.string.del) + "!!!",
                                    getString(R.string.suretodel),
                                    getString(R.string.del),
                                    getString(R.string.cancel),
                                    {
                                        // Delete the box and reload the list
                                        DeleteTicketAction(dbc, lm, this@MainActivity)()
                                        // The grid is reloaded with the current where condition,
                                        // so any active filter stays in place after the deletion.
                                        refresh(where)
                                    }
                                )
                            }
                        }
                        // Returning true marks the menu item as handled.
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
        /** Request code of openFilePicker. */
        const val PICK_FILE = 7

        /** The body of manualBackup's backup step. */
        suspend fun backData(activity: MainActivity): ArrayList<String> = ManualBackupBackData(activity)()

        /** Offers the Play page when Remote Config names a newer version. */
        private fun fetchRemoteConfigIfNeededLambda40(activity: MainActivity, mViewModel: Long, mFirebaseRemoteConfig: FirebaseRemoteConfig, it: Task<*>) {
            // The dialog appears only when the fetch succeeded and the remote code is strictly
            // greater. For example, remote 42 against installed 41 shows it; 41 against 41 does
            // not.
            if (it.isSuccessful && mFirebaseRemoteConfig.getLong("version_code") > mViewModel)
                Dialogs.showAlertDialog(activity, activity.getString(R.string.alrt), activity.getString(R.string.rateus),
                    activity.getString(R.string.ok), activity.getString(R.string.cancel), UpdatesDialogLambda(activity))
        }

        /** The "+" popup of the bottom bar, as in Reports2. */
        private fun onCreateLambda13(activity: MainActivity, v: View) {
            // Each item's group id, item id and order are the same number, so the items appear in
            // the order added and onCreateLambda13Lambda12 can switch on the id.
            val popupMenu = PopupMenu(activity, v)
            popupMenu.menu.add(1, 1, 1, activity.getString(R.string.newbill))
            popupMenu.menu.add(2, 2, 2, activity.getString(R.string.newreturn))
            popupMenu.menu.add(3, 3, 3, activity.getString(R.string.newex))
            popupMenu.menu.add(4, 4, 4, activity.getString(R.string.curbound))
            popupMenu.menu.add(5, 5, 5, activity.getString(R.string.offer))
            popupMenu.menu.add(6, 6, 6, activity.getString(R.string.newreq))
            popupMenu.setOnMenuItemClickListener { onCreateLambda13Lambda12(activity, it) }
            popupMenu.show()
        }
        private fun onCreateLambda13Lambda12(activity: MainActivity, item: MenuItem): Boolean {
            when (item.itemId) {
                // true and false on addBillRouter tell a new bill apart from a return, in line
                // with items 1 and 2.
                1 -> addBillRouter(activity, activity, true)
                2 -> addBillRouter(activity, activity, false)
                3 -> expressBoundRouter(activity, activity)
                4 -> curBoundRouter(activity, activity)
                5 -> addOfferRouter(activity, activity)
                // The false flag opens the offer screen as a request, matching item 6.
                6 -> addOfferRouter(activity, activity, false)
            }
            return true
        }

        /** The drawer items. */
        private fun onCreateLambda2Lambda1(activity: MainActivity, binding: ActivityMainBinding, item: MenuItem): Boolean {
            // The drawer is closed before routing, so it is already shut when the user comes back.
            binding.dl.closeDrawer(GravityCompat.START)
            val a = activity
            when (item.itemId) {
                // Choosing the home item only closes the drawer.
                R.id.mainItem -> {}
                R.id.products -> productsRouter(a, a)
                R.id.stores -> cursRouter(a, a, 2)
                R.id.boxes -> cursRouter(a, a, 3)
                R.id.cursSh -> cursRouter(a, a, 1)
                R.id.trans -> transRouter(a, a)
                R.id.storein -> addTransRouter(a, a, 3)
                R.id.storeout -> addTransRouter(a, a, 2)
                R.id.offers -> offersReportRouter(a, a, true)
                R.id.reqs -> offersReportRouter(a, a, false)
                R.id.alerts -> alertsRouter(a, a)
                R.id.bin -> binReportRouter(a, a)
                R.id.errorBounds -> errorBoundRouter(a, a)
                R.id.addAcc -> addBoxRouter(a, a)
                R.id.addOffer -> addOfferRouter(a, a)
                R.id.addreq -> addOfferRouter(a, a, false)
                R.id.addReBill -> addBillRouter(a, a, false)
                R.id.addtrans -> addTransRouter(a, a, 1)
                R.id.boxTrans -> boxTransRouter(a, a)
                // Account import first asks which main account to use; mIndex and the picker are
                // set only after a choice, so dismissing the list starts no import.
                R.id.accexl -> selectBox(a) { a.mIndex = 1; a.openFilePicker() }
                R.id.prodexl -> { a.mIndex = 3; a.openFilePicker() }
                R.id.folderBac -> a.lifecycleScope.launch { backUpAndShowResult(a) }
                R.id.sendbac -> OnCreateManualBackup(a)()
                R.id.telBac -> a.directBackUp()
                R.id.GDBac -> signUP(a, a)
                R.id.GDBac2 -> gdOptionsDialog(a, a)
                R.id.shareZip -> a.compressZipFile()
                R.id.zipDrive -> a.gdZipBackup()
                // mIndex 2 makes onActivityResult schedule a zip restore with the picked file.
                R.id.restoreZip -> { a.mIndex = 2; a.openFilePicker() }
                R.id.restoreGD -> restoreGdRouter(a, a)
                R.id.restoreZipGD -> restoreGdRouter(a, a, false)
                R.id.sittings -> a.mainSettingDialog()
                R.id.directWA -> loginWARouter(a, a)
                R.id.lang -> langDialog(a)
                R.id.active, R.id.aboutus -> OnCreateAboutUs(a)()
                R.id.policy, R.id.policy2 -> policyRouter(a, a)
                R.id.aboutapp -> aboutAppRouter(a, a)
                R.id.rateus -> UpdatesDialogLambda(a)()
                // The support address comes from the settings, so the mail app opens with it
                // filled in.
                R.id.comment -> Dialogs.openUrl(a, "mailto:" + a.setting.mm)
            }
            return true
        }

        /** Picks the main account the imported accounts go to; OnCreateSetBoxId keeps its id. */
        private fun selectBox(activity: MainActivity, then: () -> Unit) {
            // Only ids above zero are offered, which drops the -1 and -2 shortcut tiles; an empty
            // grid gives a list with no items.
            val boxes = activity.list.filter { it.id > 0 }
            AlertDialog.Builder(activity).setTitle(activity.getString(R.string.chosemacc))
                .setItems(boxes.map { it.name }.toTypedArray()) { _, i -> OnCreateSetBoxId(activity)(boxes[i].id); then() }
                .show()
        }

        /** Arabic or English; the app restarts from Splash in the chosen language. */
        private fun langDialog(activity: MainActivity) {
            // The indexes of codes match the label order below, so item i stores codes[i].
            val codes = arrayOf("ar", "en")
            AlertDialog.Builder(activity).setTitle(activity.getString(R.string.lang))
                .setItems(arrayOf("العربية", "English")) { _, i ->
                    activity.setting.lang = codes[i]
                    // Restarting through splash makes attachBaseContext run again with the new
                    // lang, so the whole app is rebuilt in that language.
                    splashRouter(activity, activity)
                }.show()
        }

        private fun onPrepareOptionsMenuLambda19(activity: MainActivity, v: View) {
            // Opens the same screen as the notifications menu item in onOptionsItemSelected.
            activity.startActivity(Intent(activity, NotificationsActivity::class.java))
        }

        /** Backups only: the .db copies that backUp writes. */
        internal fun showBackupFilesDialogLambda41(file: File): Boolean = file.isFile && file.name.endsWith(".db")
        /**
         * which indexes the same sorted list the names came from.
         */
        private fun showBackupFilesDialogLambda44(files: List<File>, activity: MainActivity, dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
            // Restoring still asks for confirmation in restoreFromFile.
            activity.restoreFromFile(files[which])
        }
        private fun showBackupFilesDialogLambda45(dialog: android.content.DialogInterface, which: Int) { dialog.dismiss() }
        /** Another file: the system picker. */
        private fun showBackupFilesDialogLambda46(activity: MainActivity, dialog: android.content.DialogInterface, which: Int) {
            // Setting mIndex to 0 makes onActivityResult treat the picked file as a full restore.
            dialog.dismiss()
            activity.mIndex = 0
            activity.openFilePicker()
        }
    }
}
