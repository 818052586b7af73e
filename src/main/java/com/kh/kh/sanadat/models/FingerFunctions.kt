package com.kh.kh.sanadat.models

import android.content.Context
import android.view.View
import androidx.biometric.BiometricManager

/**
 * Shows the fingerprint option only on a device with a biometric sensor (enrolled or not yet).
 */
fun checkFinger(context: Context, option: View) {
    val state = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    option.visibility = if (state == BiometricManager.BIOMETRIC_SUCCESS ||
        state == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) View.VISIBLE else View.GONE
}
