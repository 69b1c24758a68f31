/*
 * Carries a mutable, nullable action and screen pair for one UPI event, with a readable toString.
 */
package com.torvenor.digioupi.events

class TorvenorUPIEvents(
    var action: String? = null,
    var screen: String? = null
) {
    override fun toString(): String {
        return "TorvenorUPIEvents(action = $action, screen = $screen)"
    }
}
