/*
 * Returns the list that the screen's show method produces, without changes.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.AccModel

fun loadShowAssets(assets: ShowAssets): ArrayList<AccModel> = assets.show()
