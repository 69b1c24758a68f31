/*
 * Every argument is nullable, so an implementation must cope with a missing response or event;
 * success and failure share one response type.
 */
package `in`.torvenor.sdk.gateway.interfaces

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse

/**
 * What a caller of Torvenor receives: the session's end, and its progress events on the way.
 */
interface TorvenorSuccessFailureInterface {
    fun onSuccess(sdkResponse: TorvenorSdkResponse?)
    fun onFailure(sdkResponse: TorvenorSdkResponse?)
    fun onUpdateEvent(event: GatewayEvent?)
}
