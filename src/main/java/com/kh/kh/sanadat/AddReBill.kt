package com.kh.kh.sanadat

import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.ActivityAddRebillBinding

/**
 * Header of a return bill (addBillRouter with isBill false): a sale return (4) or a purchase
 * return (5), with the same fields as AddBill's header. Saving writes the input_move row and opens
 * BillDetails for its lines.
 */
class AddReBill : BillHeaderScreen(4) {
    lateinit var binding: ActivityAddRebillBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddRebillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp()
    }

    override fun showType() {
        // A sale return is the default; an edited bill keeps its stored type.
        binding.sell.isChecked = billType != 5
        binding.buy.isChecked = billType == 5
    }

    /**
     * Sale return 4, purchase return 5.
     */
    override fun chosenType(): Int = if (binding.buy.isChecked) 5 else 4

    override fun hideAccountName() {
        binding.lol.visibility = View.GONE
        binding.delLol.visibility = View.GONE
        binding.add2.visibility = View.GONE
    }
}
