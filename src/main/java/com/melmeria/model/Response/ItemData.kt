/*
 * Holds an integer icon with a title and description string.
 */
package com.melmeria.model.Response

data class ItemData(
    val icon: Int,
    val title: String,
    val desc:String
)
