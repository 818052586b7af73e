package com.kh.kh.sanadat.models

import android.content.Context

/**
 * Splash hands over the messaging token saved under "sr2". The service the token was sent to is
 * not in the project and no run may call a host, so the token is only kept under "sr2".
 */
fun updateFcm(context: Context, token: String) {
    MySettings.getInstance(context).prefs.edit().putString("sr2", token).apply()
}
