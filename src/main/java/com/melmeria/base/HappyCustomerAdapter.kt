/*
 * Shows ItemData rows with R.layout.item_layout, writing title and desc into two text views and
 * running pending bindings immediately so the row is current when drawn.
 */
package com.melmeria.base

import com.melmeria.R
import com.melmeria.databinding.ItemLayoutBinding
import com.melmeria.model.Response.ItemData

class HappyCustomerAdapter(list: MutableList<ItemData>) :
    BaseAdapter<ItemLayoutBinding, ItemData>(list) {

    override fun getLayoutId(): Int {
        return R.layout.item_layout
    }

    override fun bind(binding: ItemLayoutBinding, item: ItemData) {
        binding.itemTitle.text = item.title
        binding.textDesc.text = item.desc
        binding.executePendingBindings()
    }
}
