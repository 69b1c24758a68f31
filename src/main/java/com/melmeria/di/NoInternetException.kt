/*
 * Exception type that carries a caller-supplied message and no cause.
 */
package com.melmeria.di

class NoInternetException(message: String) : Exception(message)
