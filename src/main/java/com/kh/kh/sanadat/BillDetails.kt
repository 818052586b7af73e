package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.ActivityBillDetailsBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Lines of a bill (billDetailsRouter).
 */
class BillDetails : BaseActivity() {
    lateinit var binding: ActivityBillDetailsBinding
    lateinit var setting: MySettings
    var billId = 0
    var cur = 1
    var storeId = 1
    var iscash = false
    var billType = 1
    var insert = true
    var phone = ""
    var supId = 0
    var day = 0
    var mon = 0
    var yer = 0
    var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        intent.extras?.let {
            billId = it.getInt("billId", 0)
            cur = it.getInt("cur", 1)
            storeId = it.getInt("storeId", 1)
            iscash = it.getBoolean("iscash", false)
            billType = it.getInt("bill_type", 1)
            phone = it.getString("phone", "")
            supId = it.getInt("parent", 0)
            day = it.getInt("day", 0)
            mon = it.getInt("mon", 0)
            yer = it.getInt("yer", 0)
            insert = it.getBoolean("insert", true)
        }
    }
}
