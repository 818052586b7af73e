/*
 * File-private wrapper returning the CursModle list that fillCurList builds for the activity.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.fillCurList

private suspend fun loadCurList(activity: MainActivity): ArrayList<CursModle> = fillCurList(activity)
