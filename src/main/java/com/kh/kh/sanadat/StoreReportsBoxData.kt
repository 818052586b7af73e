/*
 * Builds a StoreReports screen's data by choosing a report function from its type. Types 1, 2 and
 * 4 each have their own report, and every other value uses storeReport3.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductData
import com.kh.kh.sanadat.models.freeReport
import com.kh.kh.sanadat.models.storeReport
import com.kh.kh.sanadat.models.storeReport2
import com.kh.kh.sanadat.models.storeReport3

internal fun StoreReports.boxData(): ProductData {
	return when (type) {
		1-> {
			 storeReport(setting.isunit, this, storeId,
				where, allbal, oday, omon, oyear, nday, nmon, nyear, cur, orderAsc,ind)
		}
		2-> {
			 storeReport2(setting.isunit, this, storeId,
				where, allbal, oday, omon, oyear, nday, nmon, nyear, cur, orderAsc,orderAsc2)
		}
		// The free report receives no unit flag and no storeId.
		4-> {
			 freeReport(this,
				where, allbal, oday, omon, oyear, nday, nmon, nyear, cur, orderAsc)
		}
		else -> {
			storeReport3(setting.isunit,
				this, storeId, where, allbal, oday, omon, oyear, nday, nmon, nyear, cur, orderAsc)
		}
	}
}
