/*
 * Wraps one entityID string; PelravexResponse carries these in a list.
 */
package com.melmeria.model.Response

data class FinResponse(
    val entityID: String
)
