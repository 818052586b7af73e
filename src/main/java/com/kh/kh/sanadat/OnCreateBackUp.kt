/*
 * Runs backUp with its default arguments; backUpAndShowResult reads the returned list.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.backUp

internal suspend fun onCreateBackUp(activity: MainActivity): ArrayList<String> = backUp(activity)
