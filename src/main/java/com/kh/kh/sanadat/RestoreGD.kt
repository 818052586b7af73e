/*
 * Lists backup files from Google Drive for the last signed-in Google account and restores the one
 * the user picks. On creation the "bac" extra sets isBac, and refresh() starts downloadFiles,
 * which fetches a page off the main thread, stores the returned list and next-page token, and then
 * builds or refreshes BaseAdapter1. Scrolling to the bottom while a token is held calls
 * refresh(token) to append the next page. Tapping a row asks for confirmation, then either
 * downloads the file through downloadFileByID or schedules a zip restore, depending on isBac. The
 * list, the token and isBac are shared state across all of these.
 */
package com.kh.kh.sanadat

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kh.kh.sanadat.databinding.BacupTeckitBinding
import com.kh.kh.sanadat.databinding.ListActivityBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.DriveServicesHelper
import com.kh.kh.sanadat.models.FilesInfo
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.restoreSettingsRouter
import com.kh.kh.sanadat.models.scheduleGoogleDriveZipRestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreGD : BaseActivity() {

    lateinit var binding:ListActivityBinding
    /**
     * Holds the context as handed in, before the language wrapping is applied.
     */
    private var originalBaseContext: Context? = null
    /**
     * Page token for the next listing page. A null value stops the scroll listener from requesting
     * more, either because the last page was reached or because a page is already being fetched.
     */
    var token:String? = null

    /**
     * Wraps the base context with the language saved in MySettings before calling super, so
     * resources this activity resolves use that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings: MySettings =
            MySettings.getInstance(newBase)
        val lang = settings.lang
        val context = applyLanguage(
            newBase,
            lang
        )
        super.attachBaseContext(context)
    }

    /**
     * On later pages the adapter holds this same list object, which is why appending to it and
     * calling notifyDataSetChanged is enough to show the new rows.
     */
    var list:ArrayList<FilesInfo> = ArrayList()
    /**
     * Chooses both which kind of Drive file getFiles lists and which restore path a tap takes.
     */
    var isBac:Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.bacslist)

        intent.extras?.apply {
            // If the extra is missing, the value falls back to true.
            isBac = getBoolean("bac",true)
        }

        binding.LV.setOnScrollListener(object: AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Fires once the last row is visible: first 10 plus 5 visible equals a total of
                // 15. The token check, together with refresh clearing the token, prevents repeated
                // calls while one page is loading.
                if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && token != null){
                    refresh(token)
                }
            }

        }
        )

        // The first listing passes no token, so the adapter is cleared and the list is replaced.
        refresh()
    }

    private fun refresh(tt: String? = null) {
        try{
            // A fresh listing drops the adapter here; it is rebuilt when the fetch finishes. A page
            // clears the token so that scrolling does not ask for the same page again meanwhile.
            if (tt == null) {
                binding.LV.adapter = null
            } else {
                token = null
            }
            // Without a signed-in account, no fetch happens and only a toast is shown. Any
            // exception in this method is swallowed.
            val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
            if (account != null) {
                downloadFiles(account.account!!, tt)
            }else{
                Dialogs.loadToast(this,getString(R.string.noemail))
            }

        }catch (_:Exception){}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun downloadFiles(account: Account,tt: String?) {
        // Starts as true, so a failed fetch ends with the "no backups" toast.
        var empty = true
        val activity = this@RestoreGD
        lifecycleScope.launch {
            Dialogs.showProgress(activity, getString(R.string.pleasewait), getString(R.string.getbacs))
            try {
                val helper = DriveServicesHelper()
                val result = withContext(Dispatchers.IO) {
                    helper.getFiles(activity, account,isBac, tt)
                }
                // A page request appends to the existing list. A fresh listing swaps in a new list
                // object, which the rebuilt adapter below then receives.
                if(tt != null){
                    this@RestoreGD.list.addAll(result.list)
                }else{
                    this@RestoreGD.list = result.list
                }
                // A null token here ends paging, because the scroll listener then stops calling
                // refresh.
                token = result.token
                empty = this@RestoreGD.list.isEmpty()
            } catch (_: Exception) {
                // a failed listing ends with the "no backups" message below
            } finally {
                Dialogs.dismissProgress()
                if (!empty) {
                    Dialogs.loadToast(
                        activity,
                        activity.getString(R.string.done)
                    )
                } else {
                    Dialogs.loadToast(
                        activity,
                        activity.getString(R.string.nobacs)
                    )
                }
                // The adapter is rebuilt (or refreshed for a page) even after a failure, showing
                // whatever the list holds at that point.
                val current = binding.LV.adapter as? BaseAdapter1
                // The adapter is reused only for a page request when one is already attached.
                // Otherwise a new adapter is bound to the current list.
                if (tt != null && current != null) {
                    current.notifyDataSetChanged()
                } else {
                    val aa = BaseAdapter1(activity, this@RestoreGD.list)
                    binding.LV.adapter = aa
                }
            }
        }
    }

    /**
     * Downloads one Drive file by id on the IO dispatcher, using the backup or zip helper
     * according to isBac. It then shows the returned message and, after a successful backup
     * restore, offers to restore settings.
     */
    fun downloadFileByID(account: Account, fId:String,fName:String) {
        val activity = this@RestoreGD
        lifecycleScope.launch {
            Dialogs.showProgress(activity, getString(R.string.pleasewait), getString(R.string.getbacs))
            var done = false
            var msg = ""
            try {
                val helper = DriveServicesHelper()
                msg = withContext(Dispatchers.IO) {
                    if (isBac) {
                        helper.getFileByID(activity, account,fId,fName)
                    } else {
                        helper.getZipFileByID(activity, account,fId,fName)
                    }
                }
                done = true
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled, not as an error
                // dialog.
                if (e is CancellationException) throw e
                msg = e.message ?: activity.getString(R.string.error)
            } finally {
                Dialogs.dismissProgress()
                // This flag is set after every outcome, success or failure.
                MySettings.getInstance(activity).canResume = true
                // On success the helper's message is shown even if it is empty. On failure a
                // dialog appears only when a message exists.
                if (done || msg.isNotEmpty()) {
                    Dialogs.myDialob(activity,"", msg)
                }
                // The settings prompt appears only after a successful backup restore, never for
                // the zip path. Its yes callback runs restoreSettingsRouter.
                if (isBac && done) {
                    Dialogs.showAlertDialog(activity, getString(R.string.alrt),
                        "هل تريد استعادة الإعدادات أيضًا؟\nيمكنك استعادة الإعدادات كما كانت في النسخة التي تم استعادتها الآن", getString(R.string.yes),
                        getString(R.string.no), onCallBack = {
                            restoreSettingsRouter(activity,activity)
                        }
                    )
                }
            }
        }
    }

    /**
     * Row adapter over the list passed in. It shows each file's name and size and starts the
     * restore flow on tap.
     */
    inner class BaseAdapter1(var context: Context, var list: ArrayList<FilesInfo>) : BaseAdapter() {
        var db = DBClass(this@RestoreGD)
        override fun getItem(position: Int): Any {
            return list[position]
        }
        override fun getItemId(position: Int): Long {
            // Ids are just row positions, so they are not stable across appends.
            return position.toLong()
        }
        override fun getCount(): Int {
            return list.size
        }
        private val inflater: LayoutInflater
        init {
            inflater = LayoutInflater.from(context)
        }
        override fun getView(position: Int, convertView: View?, p: ViewGroup?): View {
            // Recycled rows are rebound instead of inflated again.
            val binding = if (convertView == null) {
                BacupTeckitBinding.inflate(inflater, p, false)
            } else {
                BacupTeckitBinding.bind(convertView)
            }

            val myTicket = list[position]
            binding.name.text = myTicket.name
            binding.size.text = myTicket.size
            binding.root.setOnClickListener {
                // The account is looked up again on each tap, so a sign-out after listing leads to
                // the "no email" toast.
                val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this@RestoreGD)
                if (account != null) {
                    Dialogs.showAlertDialog(
                        this@RestoreGD,
                        getString(R.string.sure),
                        getString(R.string.suretorestore) + "\n" + myTicket.name + " ???",
                        getString(R.string.yes),
                        getString(R.string.no), {
                            // For backup files the download runs right away in this activity. For
                            // other files the restore is only scheduled through
                            // scheduleGoogleDriveZipRestore.
                            if(isBac) {
                                downloadFileByID(account.account!!, myTicket.id, myTicket.name)
                            }else{
                                scheduleGoogleDriveZipRestore(this@RestoreGD,myTicket.id,myTicket.name)
                            }
                        }
                    )
                }else{
                    Dialogs.loadToast(this@RestoreGD,getString(R.string.noemail))
                }


            }

            return binding.root
        }
    }

}
