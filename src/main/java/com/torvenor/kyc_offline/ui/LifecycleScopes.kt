/*
 * Gives an OfflineKycWebView's lifecycle-bound coroutine scope, cancelled when its lifecycle is
 * destroyed.
 */
package com.torvenor.kyc_offline.ui

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

fun OfflineKycWebView.lifecycleScopeOf(consumer: String): LifecycleCoroutineScope {
    return lifecycle.coroutineScope
}
