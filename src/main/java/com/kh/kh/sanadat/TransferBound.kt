package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.TransferBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Transfer of an amount from one account to another (transferBoundRouter).
 */
class TransferBound : BaseActivity() {
    private lateinit var binding: TransferBinding
    private lateinit var setting: MySettings
    private var cur = 1
    private var name = ""
    private var hasBill = true

    override fun attachBaseContext(newBase: Context) {
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        cur = intent.getIntExtra("cur", 1)
        name = intent.getStringExtra("name") ?: ""
        hasBill = intent.getBooleanExtra("hasbill", true)
        binding.cancel.setOnClickListener { finish() }
    }
}
