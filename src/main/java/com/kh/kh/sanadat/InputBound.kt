package com.kh.kh.sanadat

import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.ActivityInputBoundBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.Dialogs

/**
 * Receipt or payment voucher of one account (inputBoundRouter). bill_type 1 is a cash voucher,
 * which moves the chosen cash box, and 8 a voucher on the balance only. The amount goes to dain or
 * madin by the dain/madin choice, without its sign, as Add.addBound stores an opening balance.
 * With insert=false the extras of the stored row fill the form and save updates that row.
 */
class InputBound : VoucherScreen() {
    private lateinit var binding: ActivityInputBoundBinding
    private var insert = true
    private var type = 0
    private var box: BoxModel? = null
    private var isCash = true
    private var id = 0
    private var cboxid = 1
    private var billType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readExtras()
        title = getString(if (insert) R.string.newbound else R.string.editbound)

        currencies(binding.curSpinner1, cur) { cur = it.id }

        // The accounts of the voucher's main account, or all when it was opened without one.
        accounts(binding.subSpinner1, type)

        boxes(binding.cBoxSpinner, cboxid) { cboxid = it }

        binding.dain.isChecked = isCash
        binding.madin.isChecked = !isCash
        binding.cashBound.isChecked = billType != 8
        binding.balBound.isChecked = billType == 8
        binding.cashBound.setOnCheckedChangeListener { _, b -> if (b) billType = 1; showCbox() }
        binding.balBound.setOnCheckedChangeListener { _, b -> if (b) billType = 8; showCbox() }
        showCbox()

        dateOn(binding.date)
        binding.save.setOnClickListener { save() }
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
        readTime(!insert)
        if (!insert) {
            id = intent.getIntExtra("id", 0)
            cboxid = intent.getIntExtra("cboxid", 1)
            billType = intent.getIntExtra("bill_type", 1)
            binding.amount.setText(intent.getStringExtra("amount") ?: "")
            binding.hpDet.setText(intent.getStringExtra("det") ?: "")
            binding.bill.setText(intent.getStringExtra("bill") ?: "")
        }
    }

    private fun showCbox() {
        binding.cboxLy.visibility = if (billType == 8) View.GONE else View.VISIBLE
    }

    private fun save() {
        val amount = enteredAmount(binding.amount) ?: return
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        saveRow(row(personId, billType, if (billType == 8) 0 else cboxid, binding.dain.isChecked, amount,
            binding.bill.text.toString(), binding.hpDet.text.toString()), insert, id)
    }
}
