/*
 * Carries one eSign request's inputs from onCreate to the launch and completion steps; all fields
 * may be null.
 */
package com.torvenor.esignbiometric.model

class EsignEvent(
    val txnId: String?,
    val docId: String?,
    val xml: String?,
    val aadhaarId: String?,
    val type: String?,
    val sdi: String?,
    val provider: String?,
    val identifier: String?
)
