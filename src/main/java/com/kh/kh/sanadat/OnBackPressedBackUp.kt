/*
 * Runs backUp with false as its second argument; backUpOnBackPressed calls this on the IO
 * dispatcher.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.backUp

internal suspend fun onBackPressedBackUp(activity: MainActivity): ArrayList<String> = backUp(activity, false)
