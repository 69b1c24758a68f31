/*
 * A sheet ends a payment flow through this listener, passing a response that describes the
 * outcome.
 */
package util

import com.torvenor.digioupi.callback.TorvenorUpiResponse

/**
 * The payment activity as its sheets see it: how a flow ends.
 */
interface TorvenorFragmentListener {
    fun finishWithFailure(data: TorvenorUpiResponse)

    fun finishWithCancel(data: TorvenorUpiResponse)
}
