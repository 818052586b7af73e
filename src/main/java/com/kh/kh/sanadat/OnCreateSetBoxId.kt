/*
 * Callable taking an Int and storing it as the activity's boxid.
 */
package com.kh.kh.sanadat

internal class OnCreateSetBoxId(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(id: Int) {
        activity.boxid = id
    }
}
