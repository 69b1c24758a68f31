/*
 * Keeps the PennyDropItemBinding of one row, with its root as the item view.
 */
package app.valnelia

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PennyDropItemBinding

class PennyDropViewHolder(val binding: PennyDropItemBinding) :
    RecyclerView.ViewHolder(binding.root)
