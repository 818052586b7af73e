package com.kh.kh.sanadat.models

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import com.kh.kh.sanadat.Login
import com.kh.kh.sanadat.R

/**
 * Fingerprint login below Android 11 (Login.checkPrint2): a recognised finger opens the main
 * screen like the biometric prompt does; errors and misses are shown in the login's status line.
 */
@Suppress("DEPRECATION")
class FingerprintHelper(private val context: Context, private val login: Login) :
    FingerprintManager.AuthenticationCallback() {

    fun startAuth(manager: FingerprintManager, cryptoObject: FingerprintManager.CryptoObject?) {
        manager.authenticate(cryptoObject, CancellationSignal(), 0, this, null)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        login.binding.restv.text = errString
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
        login.binding.restv.text = helpString
    }

    override fun onAuthenticationFailed() {
        login.binding.restv.text = context.getString(R.string.fingererror)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        mainActivityRouter(login, login)
        login.finish()
    }
}
