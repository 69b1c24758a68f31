/*
 * Wraps a result with its state: SUCCESS carries data, ERROR a message, and LOADING and DEFAULT
 * carry neither.
 */
package com.melmeria.utils

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class SUCCESS<T>(data: T?) : Resource<T>(data)
    class ERROR<T>(errorMessage: String) : Resource<T>(null, errorMessage)
    class LOADING<T>() : Resource<T>()
    class DEFAULT<T>() : Resource<T>()
}
