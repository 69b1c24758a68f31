/*
 * Holds one ind_type string, one entry in DocumentUploadFetchResponse's list.
 */
package com.melmeria.model.Response

data class DataFetchResponse(
    val ind_type: String
)
