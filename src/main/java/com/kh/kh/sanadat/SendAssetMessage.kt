/*
 * Sends msg to the account's cor. It uses directSms when msgway is 3 and the setting's login flag
 * is set; otherwise it uses sendMessage, with msgway choosing the way.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.directSms
import com.kh.kh.sanadat.models.sendMessage

class SendAssetMessage(private val model: AccModel, private val assets: ShowAssets, private val msg: String) : () -> Unit {
    override fun invoke() {
        if (model.msgway == 3 && assets.setting.login)
            directSms(assets, msg, model.cor, model.name)
        else sendMessage(assets, model.msgway, msg, model.cor)
    }
}
