/*
 * Adds Authorization and SDK_VERSION headers to every request passing through this OkHttp
 * interceptor, replacing existing headers of the same names.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(
    val clientKey: String,
    val version: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request().newBuilder()
            .header("Authorization", clientKey)
            .header("SDK_VERSION", version)
            .build()

        return chain.proceed(request)
    }
}
