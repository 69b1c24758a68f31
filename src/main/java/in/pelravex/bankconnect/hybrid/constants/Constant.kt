/*
 * Holds the bank-connect API root, read from a system property on each access, and the key the
 * journey's outcome is returned under.
 */
package `in`.pelravex.bankconnect.hybrid.constants

/**
 * The trailing slash lets Retrofit accept this URL and keeps v1/session/ under connect/. A setting
 * (pelravex.api.url), whose default is the provider's host.
 */
internal val PELRAVEX_BASE_URL: String
    get() = System.getProperty("pelravex.api.url", "https://api.provider.example/connect/")
internal const val PELRAVEX_JOURNEY_RESULT = "pelravex_result"
