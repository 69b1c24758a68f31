/*
 * Wraps the page's event object; toString gives its JSON text, which is what gets broadcast.
 */
package `in`.torvenor.sdk.gateway.event.model

import org.json.JSONObject

/**
 * A progress event of a running session. It travels as its JSON text under updateGatewayEvent.
 */
class GatewayEvent(val data: JSONObject) {
    override fun toString(): String = data.toString()
}
