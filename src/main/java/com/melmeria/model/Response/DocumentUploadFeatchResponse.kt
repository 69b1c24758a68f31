package com.melmeria.model.Response

/**
 * Pairs a status string with a non-null list of DataFetchResponse entries.
 */
data class DocumentUploadFeatchResponse(
    val response:List<DataFetchResponse>,
    val status: String
)
