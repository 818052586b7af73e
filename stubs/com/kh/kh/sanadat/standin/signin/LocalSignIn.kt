// Stand-in for Google sign-in and the OAuth token service of Google Play services: see the object comment below.
package com.kh.kh.sanadat.standin.signin

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.api.client.http.HttpRequestInitializer
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for Google sign-in and the OAuth token service of Google Play services, which can't be
 * had here. signIn answers the sign-in Intent that GoogleSignInClient.signInIntent starts (request
 * 400 in the app) as the sign-in screen would, with a local account: the account is kept where
 * play-services-auth's GoogleSignIn.getLastSignedInAccount reads it, and the returned result data is
 * what GoogleSignIn.getSignedInAccountFromIntent takes. credential gives the Drive client that
 * account's token in place of the one GoogleAccountCredential asks Play services for, and the Drive
 * stand-in (standin/drive) takes it back with accountOf.
 */
object LocalSignIn {
    /** token -> account name, for the accounts signed in on this device */
    private val tokens = ConcurrentHashMap<String, String>()

    fun signIn(context: Context, email: String): Intent {
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        // play-services-auth 20.7.0's sign-in store (zbn): its sign-in screen saves a finished
        // sign-in there, and getLastSignedInAccount reads it back.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        tokens[UUID.randomUUID().toString()] = email
        return Intent().putExtra("googleSignInAccount", account)
    }

    /** Signs the Drive client's requests with the account's token; fails as Play services does for an account not signed in. */
    fun credential(accountName: String?) = HttpRequestInitializer { request ->
        val token = tokens.entries.firstOrNull { it.value == accountName }?.key
            ?: throw IOException("$accountName is not signed in")
        request.headers.authorization = "Bearer $token"
    }

    /** The account an Authorization header's token was given to, or null. */
    fun accountOf(authorization: String?): String? =
        authorization?.removePrefix("Bearer ")?.let { tokens[it] }
}
