package `in`.pelravex.bankconnect.hybrid.constants

/**
 * The trailing slash lets Retrofit accept this URL and keeps v1/session/ under connect/.
 */
internal const val PELRAVEX_BASE_URL = "https://api.provider.example/connect/"
internal const val PELRAVEX_JOURNEY_RESULT = "pelravex_result"
