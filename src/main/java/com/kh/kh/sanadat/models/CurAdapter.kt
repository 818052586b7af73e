/*
 * Supplies a list of CursModle items to a spinner, showing each item's symbol or its name in one
 * TextView.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.kh.kh.sanadat.R

class CurAdapter(context: Context, countryList: ArrayList<CursModle>, var sympol: Boolean=false) :
    ArrayAdapter<CursModle?>(context, 0, countryList) {
    /**
     * The closed view and the dropdown rows share one layout through initView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView:
    View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Reuses a recycled view when one is given and inflates the row layout only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                R.layout.spinner_teckit, parent, false)
        }
        val info = convertView!!.findViewById<TextView>(R.id.STdet)
        val cur = getItem(position)
        if (cur != null) {
            // The sympol flag chooses symbol over name; a null item leaves a recycled view's old
            // text.
            info.text = if(sympol ) cur.symbol else cur.name
        }
        return convertView
    }
}
