/*
 * Suspending extension that builds PersonData by passing this Reports and its account, filter,
 * date and flag fields to personReport.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.PersonData
import com.kh.kh.sanadat.models.personReport

suspend fun Reports.personData(): PersonData {
    return personReport(
        this, id, cur, where, allbounds, showOld, oday, omon, oyear,
        nday, nmon, nyear, isEmp, hasBill, name
    )
}
