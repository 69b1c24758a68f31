/*
 * Pairs each journey mode with a string key; NORMAL has no key, so its key is null.
 */
package `in`.pelravex.bankconnect.hybrid.enums

enum class JourneyMode(val key: String?) {
    NORMAL(key = null),
    MULTI_PDF(key = "multi_pdf"),
    MULTI_BANKING(key = "multi_banking");
}
