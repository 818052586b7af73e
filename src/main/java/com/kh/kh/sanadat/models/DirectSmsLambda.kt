package com.kh.kh.sanadat.models

/**
 * directSms's default onSent: nothing more to do once the gateway has taken the message.
 */
internal object DirectSmsLambda : () -> Unit {
    override fun invoke() {

    }
}
