package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.AcivityExpressBoundBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage

/**
 * Express (remittance) voucher of one account (expressBoundRouter): bill_type 6, with sender,
 * recever, comp and the fee in added. With insert=false the extras of the stored row fill the form.
 */
class ExpressBound : BaseActivity() {
    private lateinit var binding: AcivityExpressBoundBinding
    private lateinit var setting: MySettings
    private var insert = true
    private var personId = 0
    private var name = ""
    private var type = 0
    private var box: BoxModel? = null
    private var isCash = true
    private var cur = 1
    private var custom = false
    private var id = 0
    private var cboxid = 1

    override fun attachBaseContext(newBase: Context) {
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcivityExpressBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        readExtras()
        binding.cancel.setOnClickListener { finish() }
    }

    private fun readExtras() {
        insert = intent.getBooleanExtra("insert", true)
        personId = intent.getIntExtra("person_id", 0)
        name = intent.getStringExtra("name") ?: ""
        type = intent.getIntExtra("type", 0)
        box = intent.getSerializableExtra("box") as BoxModel?
        isCash = intent.getBooleanExtra("iscash", true)
        cur = intent.getIntExtra("cur", 1)
        custom = intent.getBooleanExtra("custom", false)
        if (!insert) {
            id = intent.getIntExtra("id", 0)
            cboxid = intent.getIntExtra("cboxid", 1)
            binding.amount.setText(intent.getStringExtra("amount") ?: "")
            binding.added.setText(intent.getStringExtra("added") ?: "")
            binding.hpDet.setText(intent.getStringExtra("det") ?: "")
            binding.sender.setText(intent.getStringExtra("sender") ?: "")
            binding.recever.setText(intent.getStringExtra("recever") ?: "")
            binding.comp.setText(intent.getStringExtra("comp") ?: "")
            binding.bill.setText(intent.getStringExtra("bill") ?: "")
        }
    }
}
