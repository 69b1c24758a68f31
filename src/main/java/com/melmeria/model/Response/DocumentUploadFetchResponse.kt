/*
 * Wraps a status string with a non-null list of DataFetchResponse entries.
 */
package com.melmeria.model.Response

data class DocumentUploadFetchResponse(
    val response:List<DataFetchResponse>,
    val status: String
)
