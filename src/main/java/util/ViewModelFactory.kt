package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvenor.digioupi.data.repository.UpiRepository
import com.torvenor.digioupi.ui.pennydrop.PennyDropViewModel
import com.torvenor.digioupi.ui.upiscreen.UpiScreenViewModel
import viewmodel.UpiViewModel

/**
 * Every view model it makes shares this one repository instance.
 */
class ViewModelFactory(val torvenorUpiRepository: UpiRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first matching branch wins, so order matters if a requested class is a supertype of
        // several.
        return when {
            modelClass.isAssignableFrom(UpiScreenViewModel::class.java) -> UpiScreenViewModel(
                torvenorUpiRepository
            )
            modelClass.isAssignableFrom(UpiViewModel::class.java) -> UpiViewModel(
                torvenorUpiRepository
            )
            modelClass.isAssignableFrom(PennyDropViewModel::class.java) -> PennyDropViewModel(
                torvenorUpiRepository
            )
            else -> throw IllegalArgumentException("ViewModel Not Found")
        } as T
    }
}
