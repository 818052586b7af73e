/*
 * Builds a new express voucher or edits a stored one. readExtras copies the intent into fields
 * and, when editing, into the form. The spinners start from those fields and write each choice
 * back. save turns the form into a row through VoucherScreen's row and saveRow. readExtras runs
 * first in onCreate because the title and the spinners read insert, cur and cboxid.
 */
package com.kh.kh.sanadat

import android.os.Bundle
import com.kh.kh.sanadat.databinding.AcivityExpressBoundBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.Dialogs
import java.math.RoundingMode

/**
 * Express (remittance) voucher of one account (expressBoundRouter): a bill_type 6 row with sender,
 * recever, comp and the fee in added, on the chosen cash box. The amount goes to dain or madin by
 * the dain/madin choice, without its sign. With insert=false the extras of the stored row fill
 * the form and save updates that row.
 */
class ExpressBound : VoucherScreen() {
    private lateinit var binding: AcivityExpressBoundBinding
    private var insert = true
    private var type = 0
    private var box: BoxModel? = null
    private var isCash = true
    private var custom = false
    private var id = 0
    private var cboxid = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcivityExpressBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readExtras()
        title = getString(if (insert) R.string.newex else R.string.editbound)

        currencies(binding.curSpinner1, cur) { cur = it.id }

        accounts(binding.subSpinner1, type)

        boxes(binding.cBoxSpinner, cboxid) { cboxid = it }

        // iscash only picks which radio starts checked. save reads just the dain radio, so madin
        // means the opposite side.
        binding.dain.isChecked = isCash
        binding.madin.isChecked = !isCash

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
        custom = intent.getBooleanExtra("custom", false)
        readTime(!insert)
        // Only an edit brings the stored row's id, box and texts. A new voucher keeps id 0 and box
        // 1.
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

    private fun save() {
        val amount = enteredAmount(binding.amount) ?: return
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        // An empty fee is stored as "0". Otherwise the sign is dropped and the value is rounded
        // half-up to two places, so a fee that reads as -12.345 is stored as 12.35.
        val added = if (binding.added.text.isNullOrEmpty()) "0"
        else binding.added.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        // The dain radio alone decides the side of the amount. The fee and the three remittance
        // texts are then put on the same row before it is saved.
        val cv = row(personId, 6, cboxid, binding.dain.isChecked, amount, binding.bill.text.toString(),
            binding.hpDet.text.toString())
        cv.put("added", added)
        cv.put("sender", binding.sender.text.toString())
        cv.put("recever", binding.recever.text.toString())
        cv.put("comp", binding.comp.text.toString())
        // insert chooses between adding the row and updating the stored row with id.
        saveRow(cv, insert, id)
    }
}
