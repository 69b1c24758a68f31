/*
 * Supplies a RecyclerView with one data-bound row per AvailableUpiApp in upiList, all rows sharing
 * one TorvenorPennyDropViewModel. onCreateViewHolder inflates the pennydrop_items layout into a
 * PennyDropViewHolder, and onBindViewHolder fills that holder with the app at its position, its
 * icon bitmap and the view model.
 */
package app.valnelia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.digioupi.R
import com.torvenor.digioupi.data.model.AvailableUpiApp
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel
import app.databinding.PennyDropItemBinding

class PennyDropAdapter(
    var upiList: List<AvailableUpiApp>, val viewModel: TorvenorPennyDropViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: PennyDropItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.pennydrop_items, parent, false)
        return PennyDropViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PennyDropViewHolder.
        val upiHolder = holder as PennyDropViewHolder
        upiHolder.binding.setApp(upiList[position])
        upiHolder.binding.setViewModel(viewModel)
        // The icon is set on the view directly, not through a binding variable.
        upiHolder.binding.appIcon.setImageBitmap(upiList[position].icon)
        // Applies bindings at once so a recycled row shows its new app straight away.
        upiHolder.binding.executePendingBindings()
    }

    override fun getItemCount() = upiList.size
}
