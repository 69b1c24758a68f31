package `in`.torvenor.sdk.gateway.model

/**
 * An object the WebView exposes to the page's script under [name].
 */
data class JSInterface(val name: String, val obj: Any)
