/*
 * Sends msg to the account's phone: msgway 3 with setting.login uses directSms with the name,
 * otherwise sendMessage with msgway.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.directSms
import com.kh.kh.sanadat.models.sendMessage

class SendMessageAction(private val reports: Reports, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        if (reports.msgway == 3 && reports.setting.login) {
            directSms(reports, msg, reports.phone, reports.name)
        } else {
            sendMessage(reports, reports.msgway, msg, reports.phone)
        }
    }
}
