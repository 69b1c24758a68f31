/*
 * Builds a new Retrofit instance on every call, pointed at PELRAVEX_BASE_URL and converting JSON
 * bodies with Gson.
 */
package `in`.pelravex.bankconnect.hybrid

import `in`.pelravex.bankconnect.hybrid.constants.PELRAVEX_BASE_URL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitClient {

    fun createRetrofit(): Retrofit {
        return Retrofit.Builder().baseUrl(PELRAVEX_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
