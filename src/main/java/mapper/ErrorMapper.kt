/*
 * Never returns: it always throws an IOException carrying the body's message, else its code, else
 * a fixed fallback text.
 */
package mapper

import app.network.ApiResponse
import errors.ErrorResponse
import java.io.IOException

object ErrorMapper {

    /**
     * Turns the API's error body into the exception whose message the repository reports.
     */
    fun map(error: ErrorResponse?): ApiResponse =
        throw IOException(error?.message ?: error?.code ?: "Something went wrong")
}
