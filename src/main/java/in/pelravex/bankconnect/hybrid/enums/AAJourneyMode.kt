/*
 * Pairs each AA journey mode with its lowercase string, held in mode.
 */
package `in`.pelravex.bankconnect.hybrid.enums

enum class AAJourneyMode(val mode: String) {
    ONLY_ONCE(mode = "only_once"),
    ONLY_RECURRING(mode = "only_recurring");
}
