/*
 * Wraps one event value of any type, which may be null.
 */
package com.torvenor.digioupi.events

class TorvenorEventResponse(
    val event: Any?
) {
    companion object
}
