package `in`.torvenor.sdk.gateway.event.model

import org.json.JSONObject

/**
 * A progress event of a running session, as the journey broadcasts it under updateGatewayEvent.
 */
class GatewayEvent(json: JSONObject) {
    val event: String = json.optString("event")
    val documentId: String = json.optString("documentId")
    val payload: JSONObject? = json.optJSONObject("payload")
}
