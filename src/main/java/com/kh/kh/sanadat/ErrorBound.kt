package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import com.kh.kh.sanadat.databinding.ListActivityBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.errorData
import com.kh.kh.sanadat.models.fillCurList

/**
 * Entries whose currency no longer exists (errorBoundRouter, home menu item errorBounds): errorData
 * reads input_move with the filter it is given, here every currency id that is not in the
 * currencies table.
 */
class ErrorBound : BaseActivity() {
    private lateinit var binding: ListActivityBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.bounds)
        val ids = fillCurList(this).joinToString(",") { it.id.toString() }
        val data = errorData(this, if (ids.isEmpty()) "" else " and cur not in ($ids)")
        binding.LV.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            data.list.map { "${it.id}  ${it.year}/${it.mon}/${it.day}  ${it.dain}  ${it.madin}  ${it.details}" })
    }
}
