package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddRebillBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Header of a return bill (addBillRouter with isBill false).
 */
class AddReBill : AppCompatActivity() {
    lateinit var binding: ActivityAddRebillBinding
    lateinit var setting: MySettings
    var insert = true
    var billId = 0
    var cur = 1
    var custom = false
    var type = 0
    var offerId = 0
    var offerType = 1
    var box: BoxModel? = null
    var name = ""
    var personId = 0
    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddRebillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        intent.extras?.let {
            cur = it.getInt("cur", 1)
            custom = it.getBoolean("custom", false)
            type = it.getInt("type", 0)
            offerId = it.getInt("offerid", 0)
            offerType = it.getInt("offertype", 1)
            box = it.getSerializable("box") as BoxModel?
            name = it.getString("name", "")
            personId = it.getInt("person_id", 0)
            insert = it.getBoolean("insert", true)
            billId = it.getInt("id", 0)
        }
    }
}
