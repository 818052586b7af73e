package com.kh.kh.sanadat

import android.content.ContentValues
import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.CurBoundBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.Dialogs

/**
 * Currency exchange with one account (curBoundRouter): two rows, one per currency, each with its
 * own amount and price (curprice). Buying takes amount1 of cur1 in (dain) and gives amount2 of
 * cur2 out (madin); selling is the reverse. Through the box the rows are bill_type 1 on the chosen
 * cash box, on the account only bill_type 8 with cboxid 0. Both rows carry the same ref, so
 * getBoundByRefId finds each one's linked row.
 */
class CurBound : VoucherScreen() {
    private lateinit var binding: CurBoundBinding
    private var type = 0
    private var box: BoxModel? = null
    private var custom = false
    private var cur1 = 1
    private var cur2 = 1
    private var cboxid = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getIntExtra("type", 0)
        box = intent.getSerializableExtra("box") as BoxModel?
        custom = intent.getBooleanExtra("custom", false)
        name = intent.getStringExtra("name") ?: ""
        personId = intent.getIntExtra("person_id", 0)
        title = getString(R.string.curbound)
        readTime()

        currencies(binding.cur1, cur1) {
            cur1 = it.id
            binding.curPrice1.setText(it.amount.toPlainString())
        }
        currencies(binding.cur2, curList.getOrNull(1)?.id ?: cur2) {
            cur2 = it.id
            binding.curPrice2.setText(it.amount.toPlainString())
        }

        accounts(binding.subSpinner1, type)

        boxes(binding.cBoxSpinner, cboxid) { cboxid = it }

        // Opened from an account (custom) the exchange is on its balance, otherwise through a box.
        binding.buy.isChecked = true
        binding.accEx.isChecked = custom
        binding.boxEx.isChecked = !custom
        binding.accEx.setOnCheckedChangeListener { _, _ -> showCbox() }
        showCbox()

        dateOn(binding.date)
        binding.save.setOnClickListener { save() }
        binding.cancel.setOnClickListener { finish() }
    }

    private fun showCbox() {
        binding.cboxLy.visibility = if (binding.accEx.isChecked) View.GONE else View.VISIBLE
    }

    private fun exchangeRow(cur: Int, price: String, dain: Boolean, amount: String): ContentValues {
        val onBox = binding.boxEx.isChecked
        return row(personId, if (onBox) 1 else 8, if (onBox) cboxid else 0, dain, amount, "",
            binding.hpDet.text.toString(), cur, price.ifEmpty { "1" })
    }

    private fun save() {
        val amount1 = enteredAmount(binding.amount1) ?: return
        val amount2 = enteredAmount(binding.amount2) ?: return
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        val buy = binding.buy.isChecked
        savePair(exchangeRow(cur1, binding.curPrice1.text.toString(), buy, amount1),
            exchangeRow(cur2, binding.curPrice2.text.toString(), !buy, amount2))
    }
}
