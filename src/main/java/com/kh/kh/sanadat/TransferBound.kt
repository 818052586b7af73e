package com.kh.kh.sanadat

import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.TransferBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.fillSpinnerList

/**
 * Transfer of an amount from one account to another (transferBoundRouter). Two bill_type 8 rows
 * on the balance only: the from-account gets the amount in madin, the to-account in dain. Both
 * rows carry the same ref, so getBoundByRefId finds each one's linked row.
 */
class TransferBound : VoucherScreen() {
    private lateinit var binding: TransferBinding
    private var hasBill = true
    private var fromId = 0
    private var toId = 0
    private var accounts = ArrayList<SpinnerTicket>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cur = intent.getIntExtra("cur", 1)
        name = intent.getStringExtra("name") ?: ""
        hasBill = intent.getBooleanExtra("hasbill", true)
        binding.billLy.visibility = if (hasBill) View.VISIBLE else View.GONE
        readTime()

        currencies(binding.curSpinner1, cur) { cur = it.id }

        // The from-account starts on the account the screen was opened for, by its name.
        accounts = fillSpinnerList(this, DBClass.customers2)
        binding.subSpinner1.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner1.setSelection(accounts.indexOfFirst { it.name == name }.coerceAtLeast(0))
        binding.subSpinner1.onPicked { position -> fromId = accounts[position].id }
        binding.subSpinner2.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner2.onPicked { position -> toId = accounts[position].id }

        dateOn(binding.date)
        binding.save.setOnClickListener { save() }
        binding.cancel.setOnClickListener { finish() }
    }

    private fun transferRow(perId: Int, dain: Boolean, amount: String) =
        row(perId, 8, 0, dain, amount, binding.bill.text.toString(), binding.hpDet.text.toString())

    private fun save() {
        val amount = enteredAmount(binding.amount) ?: return
        if (fromId <= 0 || toId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        savePair(transferRow(fromId, false, amount), transferRow(toId, true, amount))
    }
}
