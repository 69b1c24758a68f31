/*
 * Supplies a RecyclerView with one data-bound row per AvailableUpiApp in upiList, all rows sharing
 * one TorvenorUpiViewModel. onCreateViewHolder inflates the upi_items layout into a
 * UpiItemViewHolder, and onBindViewHolder fills that holder with the app at its position, its icon
 * bitmap and the view model.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.digioupi.R
import com.torvenor.digioupi.data.model.AvailableUpiApp
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel
import app.databinding.UpiAppItemBinding

class UpiAdapter(var upiList: List<AvailableUpiApp>, val viewModel: TorvenorUpiViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: UpiAppItemBinding = DataBindingUtil.inflate(inflater, R.layout.upi_items, parent, false)
        return UpiItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns UpiItemViewHolder.
        val upiHolder = holder as UpiItemViewHolder
        upiHolder.binding.setApp(upiList[position])
        upiHolder.binding.setViewModel(viewModel)
        // The icon is set on the view directly rather than through a binding variable.
        upiHolder.binding.appIcon.setImageBitmap(upiList[position].icon)
        // Applies bindings at once so a recycled row shows its new app straight away.
        upiHolder.binding.executePendingBindings()
    }

    override fun getItemCount() = upiList.size
}
