/*
 * Hilt application class exposing its running instance through a static field.
 */
package com.melmeria

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApp : Hilt_BaseApp() {

    companion object {
        lateinit var INSTANCE: BaseApp
    }

    override fun onCreate() {
        super.onCreate()
        // Reading INSTANCE before this line runs throws UninitializedPropertyAccessException.
        INSTANCE = this
    }
}
