/*
 * Pairs each mode with its lowercase string, held in mode.
 */
package `in`.pelravex.bankconnect.hybrid.enums

enum class Mode(val mode: String) {
    AA(mode = "aa"),
    ONLINE(mode = "online"),
    PDF(mode = "pdf");
}
