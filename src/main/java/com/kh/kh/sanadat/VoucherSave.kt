package com.kh.kh.sanadat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.saveBeep

/**
 * What a voucher screen does with the result of its insert or update: above 0 saved (the caller's
 * onActivityResult reads RESULT_OK), below 0 the 250-record limit, 0 not saved.
 */
internal fun Activity.showVoucherSaveResult(result: Long) {
    when {
        result > 0 -> {
            saveBeep(this)
            Dialogs.loadToast(this, getString(R.string.saved))
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        result < 0 -> Dialogs.loadToast(this, getString(R.string.done250))
        else -> Dialogs.loadToast(this, getString(R.string.savenot))
    }
}

/** Runs [picked] with the position the user or the code selects in this spinner. */
internal fun Spinner.onPicked(picked: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = picked(position)

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
