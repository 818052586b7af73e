/*
 * A process-wide singleton that passes a selected ReportsTicket list between callers.
 * selectedItems is null until set and again after clear, so readers must handle null.
 */
package com.kh.kh.sanadat.models

import java.util.ArrayList

object TransferDataHolder {
    var selectedItems: ArrayList<ReportsTicket>? = null
    
    fun clear() {
        selectedItems = null
    }
}
