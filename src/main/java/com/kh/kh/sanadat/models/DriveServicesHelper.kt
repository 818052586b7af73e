package com.kh.kh.sanadat.models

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
import com.kh.kh.sanadat.R

/**
 * دوال مساعدة تدير عمليات تسجيل الدخول والخروج من Google Drive
 */

/**
 * دالة تسجيل الدخول الأولية
 * تعرض رسالة تأكيد
 */
fun signUP(context: Context, activity: Activity) {
    // Both supplied actions call signUPCode, so whichever one closes the dialog, sign-in starts
    // next.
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
    // The drive.file scope limits access to files this app creates or opens; the email is
    // requested as well.
    val gso = GoogleSignInOptions.Builder()
        .requestEmail()
        .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
        .build()
    
    val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
    // The result returns to the activity's onActivityResult under request code 400; the check
    // there must use the same number.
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
    account?.let {
        // Throws if the signed-in record carries no Account object.
        Log.e("dddd", "${it.account!!.name}   ${it.email}")
    }
    
    // The toast and optional re-sign-in run only after sign-out succeeds; a failure is only
    // logged.
    GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
        .signOut()
        .addOnSuccessListener {
            Dialogs.loadToast(context, context.getString(R.string.logouted))
            // true chains into a fresh sign-in (change account); false just signs out (remove
            // account).
            if (s) {
                signUP(context, activity)
            }
        }
        .addOnFailureListener {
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
