/*
 * Binds SpinnerTicket items to a spinner whose rows show a picture and a label. Both the closed
 * view and the drop-down go through initView, which uses the ticket's id as a drawable resource id
 * and its name as the text.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.kh.kh.sanadat.databinding.SpinnerImgTeckitBinding

/**
 * Spinner of box pictures (DBClass.imgList): the ticket's id is the drawable, its name the label.
 */
class MySpinnerImgAdapter(context: Context, list: ArrayList<SpinnerTicket>) :
    ArrayAdapter<SpinnerTicket>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is bound again through the view binding instead of being inflated anew.
        // bind needs the view to be a row of this layout, with its img and imgname children.
        val binding = if (convertView == null)
            SpinnerImgTeckitBinding.inflate(LayoutInflater.from(context), parent, false)
        else SpinnerImgTeckitBinding.bind(convertView)
        getItem(position)?.let {
            binding.img.setImageResource(it.id)
            binding.imgname.text = it.name
        }
        return binding.root
    }
}
