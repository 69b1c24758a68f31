package viewmodel

import androidx.lifecycle.ViewModel
import com.torvenor.digioupi.data.repository.UpiRepository

class UpiViewModel(
    torvenorUpiRepository: UpiRepository
) : ViewModel(){
    /**
     * Index of the selected entry, starting at 0. It survives configuration changes along with the
     * ViewModel.
     */
    var selectedIndex:Int=0

}
