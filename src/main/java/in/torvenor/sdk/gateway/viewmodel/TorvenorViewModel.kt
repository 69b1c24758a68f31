/*
 * Outlives activity recreation, so the url, message and interface list persist; the two observable
 * fields let WebviewFragment reload or retext on change, while the plain vars are read when
 * needed.
 */
package `in`.torvenor.sdk.gateway.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig

/**
 * The running session, shared by the gateway's screens: its config, the page the WebView shows, the
 * script interfaces it exposes and the message shown while a page loads.
 */
class TorvenorViewModel : ViewModel() {
    var config: TorvenorConfig? = null
    var documentId: String = ""
    var identifier: String = ""
    val url = ObservableField<String>()
    val loadingMessage = ObservableField<String>()
    val jsInterfaces = mutableListOf<JSInterface>()
}
