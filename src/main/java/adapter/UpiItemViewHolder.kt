/*
 * Keeps the UpiAppItemBinding of one row, with its root as the item view.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.UpiAppItemBinding

class UpiItemViewHolder(val binding: UpiAppItemBinding) : RecyclerView.ViewHolder(binding.root)
