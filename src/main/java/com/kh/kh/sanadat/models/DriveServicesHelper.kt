package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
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
