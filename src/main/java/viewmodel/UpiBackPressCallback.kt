/*
 * Enabled from creation, the callback takes every back press while registered and ends the flow
 * through the listener's cancel path.
 */
package viewmodel

import androidx.activity.OnBackPressedCallback
import com.torvenor.digioupi.callback.TorvenorUpiResponse
import util.TorvenorFragmentListener

/**
 * Back on the payment screen cancels the flow (1105).
 */
class UpiBackPressCallback(private val listener: TorvenorFragmentListener) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val response = TorvenorUpiResponse()
        response.message = "Transaction cancelled"
        response.statusCode = 1105
        listener.finishWithCancel(response)
    }
}
