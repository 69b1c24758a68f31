/*
 * Keeps a mutable selected index, starting at 0, for as long as the ViewModel lives.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.torvenor.digioupi.data.repository.TorvenorRepository

class UpiViewModel(
    torvenorUpiRepository: TorvenorRepository
) : ViewModel(){
    var selectedIndex:Int=0

}
