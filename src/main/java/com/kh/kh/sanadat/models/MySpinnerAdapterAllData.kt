/*
 * Binds full AccModel records to a spinner, so a selection hands back the whole account rather
 * than a ticket. The closed view and the drop-down share one row layout, which shows the account
 * name.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.kh.kh.sanadat.R

/**
 * Spinner of accounts with all their data (fillSpinnerListAllData); each row shows the name.
 */
class MySpinnerAdapterAllData(context: Context, list: ArrayList<AccModel>) :
    ArrayAdapter<AccModel>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        // When convertView is given it is kept, and only its name text is written again; otherwise
        // a new row is inflated.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_teckit, parent, false)
        view.findViewById<TextView>(R.id.STdet).text = getItem(position)?.name
        return view
    }
}
