/*
 * Wraps a day, month and year so that invoking it passes them to assets.closeAccountsAsync.
 */
package com.kh.kh.sanadat

class CloseAccountsTask(
    private val assets: ShowAssets,
    private val day: Int,
    private val mon: Int,
    private val yer: Int
) : Function0<Unit> {

    override fun invoke() {
        assets.closeAccountsAsync(day, mon, yer)
    }
}
