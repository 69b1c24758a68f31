/*
 * Declares a suspending POST to v1/session/ that sends the request as a JSON body.
 */
package `in`.pelravex.bankconnect.hybrid

import retrofit2.http.Body
import retrofit2.http.POST

internal interface SessionApi {
    @POST("v1/session/")
    suspend fun createSession(@Body request: ClientSessionRequest): BankConnectSuccess?
}
