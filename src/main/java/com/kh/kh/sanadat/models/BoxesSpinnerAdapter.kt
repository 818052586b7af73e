/*
 * Supplies a spinner with one row per BoxModel, showing its name; the closed view and drop-down
 * rows both come from initView.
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
 * The resource id is 0 because initView inflates its own layout instead of relying on
 * ArrayAdapter's default.
 */
class BoxesSpinnerAdapter(context: Context, list:ArrayList<BoxModel>):
    ArrayAdapter<BoxModel>(context,0,list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position,convertView,parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position,convertView,parent)
    }
    private fun initView(position: Int, convertView: View?, parent: ViewGroup):View{
        // A recycled convertView is reused; otherwise spinner_teckit is inflated, with attachment
        // left to the spinner.
        val view =convertView?:LayoutInflater.from(context).inflate(R.layout.spinner_teckit,parent,false)
        val txtDesc =view.findViewById<TextView>(R.id.STdet)
        val item=getItem(position)
        // A null item leaves STdet unchanged, so a recycled row keeps its earlier text.
        item?.let { txtDesc.text=it.name}
        return view
    }
}
