/*
 * Wraps a status string with a non-null list of DocumentResponse entries.
 */
package com.melmeria.model.Response

data class DocumentUploadResponse(
    val response: List<DocumentResponse>,
    val status: String
)
