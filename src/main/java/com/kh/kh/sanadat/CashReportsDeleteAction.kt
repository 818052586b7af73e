package com.kh.kh.sanadat

import android.app.Activity
import android.content.Intent
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addeddToBin

// يحذف قيود التقرير المحددة ويعرض نتيجة العملية للمستخدم.
internal class CashReportsDeleteAction(
    private val ids: ArrayList<ReportsTicket>,
    private val reports: CashReports,
    private val db: DBClass
) : () -> Unit {
    override fun invoke() {
        try {
            var l = 0
            for ( i in ids) {
                // يُحذف القيد فقط بعد إضافته إلى سلة المحذوفات
                if (addeddToBin(reports,i)) {
                    // l counts the entries deleted after reaching the bin. Empty ids leave 0 and
                    // show the failure message.
                    l += db.deletData(DBClass.input_move17, i.id.toString())
                    reports.delRef(i.refid, i.id)
                }
            }
            if (l > 0) {
                // الحذف تم بنجاح
                Dialogs.loadToast(
                    reports,reports.getString(R.string.deleted)
                )
                reports.setResult(Activity.RESULT_OK, Intent())
                reports.refresh()
            } else {
                // تعذر الحذف
                Dialogs.loadToast(
                    reports,reports.getString(R.string.delnot)
                )
            }
        } catch (e: Exception) {
            Dialogs.loadToast(reports,reports.getString(R.string.error))
        }
    }
}
