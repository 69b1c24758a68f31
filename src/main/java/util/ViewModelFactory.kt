/*
 * Creates view models for ViewModelProvider, giving each the single TorvenorRepository. create
 * tests the requested class against the three known types in order, and the first assignable match
 * is built. Any other class throws IllegalArgumentException.
 */
package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvenor.digioupi.data.repository.TorvenorRepository
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel
import viewmodel.UpiViewModel

class ViewModelFactory(val torvenorUpiRepository: TorvenorRepository) : ViewModelProvider.Factory {

    /**
     * The cast holds because every branch builds a type that modelClass was just checked to be
     * assignable from.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(TorvenorUpiViewModel::class.java) -> TorvenorUpiViewModel(
                torvenorUpiRepository
            )
            modelClass.isAssignableFrom(UpiViewModel::class.java) -> UpiViewModel(
                torvenorUpiRepository
            )
            modelClass.isAssignableFrom(TorvenorPennyDropViewModel::class.java) -> TorvenorPennyDropViewModel(
                torvenorUpiRepository
            )
            else -> throw IllegalArgumentException("ViewModel Not Found")
        } as T
    }
}
