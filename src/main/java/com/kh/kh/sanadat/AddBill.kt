package com.kh.kh.sanadat

import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.ActivityAddBillBinding

/**
 * Header of a sale or purchase bill (addBillRouter with isBill true): account, sale or purchase,
 * with products or free lines, cash or credit, currency and its rate, store, cash box, date and
 * details. Saving writes the input_move row and opens BillDetails for its lines.
 */
class AddBill : BillHeaderScreen(2) {
    lateinit var binding: ActivityAddBillBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp()
    }

    override fun showType() {
        binding.wprod.text = getString(R.string.prodbill)
        binding.nprod.text = getString(R.string.freebill)
        // An offer of free lines (types 2 and 4) becomes a free sale bill.
        if (offerId > 0 && (offerType == 2 || offerType == 4)) billType = 7
        // Sale is the default; an edited bill keeps its stored type.
        binding.sell.isChecked = billType == 2 || billType == 7
        binding.buy.isChecked = billType == 3 || billType == 9
        binding.wprod.isChecked = billType == 2 || billType == 3
        binding.nprod.isChecked = billType == 7 || billType == 9
        // A bill made from an offer takes the offer's products, so it stays a sale with products.
        if (offerId > 0) {
            binding.billCatLay.visibility = View.GONE
            binding.buy.isEnabled = false
        }
    }

    /**
     * Sale 2 and purchase 3 with products; 7 and 9 are the same with free lines.
     */
    override fun chosenType(): Int {
        val sell = !binding.buy.isChecked
        return if (binding.nprod.isChecked) (if (sell) 7 else 9) else (if (sell) 2 else 3)
    }

    override fun hideAccountName() {
        binding.lolLy.visibility = View.GONE
    }
}
