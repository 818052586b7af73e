/*
 * Callback that calls launchBackup on the screen's lifecycle scope, then opens the screen's date
 * selection.
 */
package com.kh.kh.sanadat

import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.models.launchBackup

class BackupAndDateAction(private val assets: ShowAssets) : ()->Unit {
    override fun invoke() {
        assets.lifecycleScope.launchBackup(assets)
        assets.selectDate()
    }
}
