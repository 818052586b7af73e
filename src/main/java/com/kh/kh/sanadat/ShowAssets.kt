package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.ActivityCustomersBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

class ShowAssets : BaseActivity() {
    lateinit var binding: ActivityCustomersBinding
    lateinit var setting: MySettings
    var box: BoxModel? = null
    var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        // showAssetsRouter puts the tapped box, or null for all accounts.
        box = intent.getSerializableExtra("box") as BoxModel?
    }
}
