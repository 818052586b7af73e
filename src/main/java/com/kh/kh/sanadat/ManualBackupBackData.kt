/*
 * Suspending wrapper that returns the string list `backUp` produces for the activity.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.backUp

class ManualBackupBackData(private val activity: MainActivity) {
     suspend operator fun invoke(): kotlin.collections.ArrayList<String> {
         return backUp(activity)
    }
}
