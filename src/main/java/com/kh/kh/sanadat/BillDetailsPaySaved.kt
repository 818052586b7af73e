/*
 * Only when saveBill succeeds for the person does it mark the bill saved, beep and call sendSms
 * with pay.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.saveBeep

class BillDetailsPaySaved(private val billDetails: BillDetails):Function2<String,String,Unit>{
override fun invoke(person: String, pay: String) {
    if (billDetails.saveBill(person)) {
        billDetails.saved=true
        saveBeep(billDetails)
        billDetails.sendSms(pay)
    }
}
}
