package com.kh.kh.sanadat.models

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kh.kh.sanadat.R

// gdOptionsDialog, moved out of DriveServicesHelper.kt: it opens BackupSettingsActivity, which
// stays held until the Drive workers it schedules compile.

/**
 * دالة عرض نافذة الخيارات
 * تعرض نافذة بسيطة لاختيار طريقة تسجيل الدخول مع التحكم في الظهور
 */
fun gdOptionsDialog(
    context: Context,
    activity: Activity
) {
    // Any exception while building or showing the dialog becomes a toast with its message.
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
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
        
        if (account != null) {
            accInfo.visibility = View.VISIBLE
            changeAcc.visibility = View.VISIBLE
            delAcc.visibility = View.VISIBLE
            choseAcc.visibility = View.GONE
            scheduleBackup.visibility = View.VISIBLE
            // The !! throws when the account has no Account object; the catch below reports it as
            // a toast.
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
        alertDialog.show()
        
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
