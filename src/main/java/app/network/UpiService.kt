package app.network

import com.torvenor.digioupi.data.model.PaymentStatusResponse
import com.torvenor.digioupi.data.model.ReversePennyDropResponse
import com.torvenor.digioupi.data.model.UpiDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * UPI Service for making UPI-related API calls
 */
interface UpiService {
    
    /**
     * Fetches the UPI mandate for a NACH id. Retrofit encodes the id into the path segment, and
     * the returned Call runs only when it is executed or enqueued.
     */
    @GET("v3/client/public/mandate/upi/{nachId}")
    fun fetchUpiMandate(
        @Path("nachId") nachId: String
    ): Call<UpiDataResponse>
    
    /**
     * Initialize reverse penny drop call
     * GET /v3/client/public/kyc/reverse_penny_drop/init/{kycId}
     */
    @GET("v3/client/public/kyc/reverse_penny_drop/init/{kycId}")
    fun initReversePennyDrop(
        @Path("kycId") kycId: String
    ): Call<ReversePennyDropResponse>
    
    /**
     * Fetch payment status for a transaction/reference ID
     * GET /v3/client/public/upi/{referenceId}
     */
    @GET("v3/client/public/upi/{referenceId}")
    fun fetchPaymentStatus(
        @Path("referenceId") referenceId: String
    ): Call<PaymentStatusResponse>
}
