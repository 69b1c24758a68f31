/*
 * Describes one document entry; leadID is typed Any, so callers must cast it before use.
 */
package com.melmeria.model.Response

data class DocumentResponse(
    val customerID: String,
    val docname: String,
    val leadID: Any,
    val viFile: String
)
