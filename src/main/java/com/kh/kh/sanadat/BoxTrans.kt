package com.kh.kh.sanadat

import android.os.Bundle
import com.kh.kh.sanadat.databinding.BoxTransBinding
import com.kh.kh.sanadat.models.Dialogs

/**
 * Moves an amount from one cash box to another (boxTransRouter). Two bill_type 1 rows on the chosen
 * account: box1's row has the amount in dain, which cashBal and cashReportData count as leaving
 * the box, and box2's row in madin, counted as entering it. The account's balance nets to zero.
 * Both rows carry the same ref, so getBoundByRefId finds each one's linked row.
 */
class BoxTrans : VoucherScreen() {
    private lateinit var binding: BoxTransBinding
    private var box1 = 0
    private var box2 = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BoxTransBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readTime()

        currencies(binding.curSpinner1, cur) { cur = it.id }

        // The cash report lists a row only with its account, so the move is booked on one.
        accounts(binding.subSpinner1, 0)

        boxes(binding.box1, box1) { box1 = it }
        boxes(binding.box2, box2) { box2 = it }

        dateOn(binding.date)
        binding.save.setOnClickListener { save() }
        binding.cancel.setOnClickListener { finish() }
    }

    private fun boxRow(cboxid: Int, dain: Boolean, amount: String) =
        row(personId, 1, cboxid, dain, amount, "", binding.hpDet.text.toString())

    private fun save() {
        val amount = enteredAmount(binding.amount1) ?: return
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        savePair(boxRow(box1, true, amount), boxRow(box2, false, amount))
    }
}
