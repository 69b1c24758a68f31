/*
 * Holds the base URL as a compile-time constant on the companion.
 */
package com.melmeria.di

class Constants {

    companion object {
        const val BASE_URL = "https://api.example/app-live/"
    }
}
