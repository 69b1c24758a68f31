/*
 * Generic RecyclerView adapter that inflates one data-binding layout per row and passes each row's
 * binding and item to the subclass's bind. It shows `data`, the caller's own list, which
 * updateData rewrites in place after diffing. filter narrows a snapshot taken at construction and
 * sends the result through updateData.
 */
package com.melmeria.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<BINDING : ViewDataBinding, T>(
    var data: MutableList<T>,
    private val itemClickListener: OnItemClickListener<T>? = null
) : RecyclerView.Adapter<BaseViewHolder<BINDING>>() {

    /**
     * Filled once in init and never changed afterwards, so filter, and an empty query, always
     * start from the constructor's items, not from lists given later to updateData.
     */
    private val originalData: MutableList<T> = mutableListOf()

    init {
        originalData.addAll(data)
    }

    fun updateData(list: List<T>) {
        // The diff has to be computed before data is cleared, because the callback reads the old
        // list; rows match by identity and count as unchanged by equals.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return data.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition] === list[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition] == list[newItemPosition]
            }
        })
        data.clear()
        data.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    fun filter(query: String) {
        if (query.isEmpty()) {
            updateData(originalData)
        } else {
            // The match is a case-insensitive substring test on toString, so the query "Ab" keeps
            // an item printing "cab" and drops one printing "xyz".
            val filteredList = originalData.filter { item ->
                item.toString().lowercase().contains(query.lowercase())
            }
            updateData(filteredList.toMutableList())
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun bind(binding: BINDING, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BINDING> {
        val binding = DataBindingUtil.inflate<BINDING>(
            LayoutInflater.from(parent.context),
            getLayoutId(),
            parent,
            false
        )
        return BaseViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BINDING>, position: Int) {
        bind(holder.binder, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
