package com.torvenor.digioupi.callback

/**
 *
 * It has all required fields respect to torvenor UPI transaction response
 *
 * */
class TorvenorUpiResponse {

    var nachId: String? = null
    var message: String? = null
    var statusCode: Int? = null
    var status: String? = null
    var crash_report: String? = null
    /**
     * Lists every field by hand, so a newly added field must be added here to appear.
     */
    override fun toString(): String {
        return "TorvenorUpiResponse(nachId= $nachId, message= $message, statusCode= $statusCode, status= $status, crash_report= $crash_report )"
    }
}
