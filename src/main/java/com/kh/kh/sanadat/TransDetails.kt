package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.ActivityBillDetailsBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Lines of a store transaction (transDetailsRouter).
 */
class TransDetails : BaseActivity() {
    lateinit var binding: ActivityBillDetailsBinding
    var type = 1
    var billId = 0
    var storeId = 1
    var det = ""
    var insert = true

    override fun attachBaseContext(newBase: Context) {
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.let {
            type = it.getInt("type", 1)
            billId = it.getInt("billId", 0)
            storeId = it.getInt("storeId1", 1)
            det = it.getString("det", "")
            insert = it.getBoolean("insert", true)
        }
    }
}
