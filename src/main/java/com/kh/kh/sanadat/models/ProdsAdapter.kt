/*
 * Adapts a list of ProductCard items to a spinner. Each card's name appears in the same
 * spinner_teckit row layout for both the closed view and the drop-down list.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.kh.kh.sanadat.R

class ProdsAdapter(context: Context, countryList: ArrayList<ProductCard>) :
    ArrayAdapter<ProductCard>(context, 0, countryList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused, and the row is inflated only when none is given.
        // attachToRoot is false because the spinner attaches the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_teckit, parent, false)
        val cardName = view.findViewById<TextView>(R.id.STdet)
        getItem(position)?.let { item ->
            cardName.text = item.name
        }
        return view
    }
}
