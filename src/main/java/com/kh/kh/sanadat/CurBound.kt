package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.CurBoundBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Currency exchange (curBoundRouter): buying or selling one currency for another.
 */
class CurBound : BaseActivity() {
    private lateinit var binding: CurBoundBinding
    private lateinit var setting: MySettings
    private var personId = 0
    private var name = ""
    private var type = 0
    private var box: BoxModel? = null
    private var custom = false

    override fun attachBaseContext(newBase: Context) {
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        type = intent.getIntExtra("type", 0)
        box = intent.getSerializableExtra("box") as BoxModel?
        custom = intent.getBooleanExtra("custom", false)
        name = intent.getStringExtra("name") ?: ""
        personId = intent.getIntExtra("person_id", 0)
        binding.cancel.setOnClickListener { finish() }
    }
}
