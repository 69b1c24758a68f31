/*
 * Compares the string with its trimmed copy, so only leading or trailing whitespace makes them
 * differ.
 */
package `in`.pelravex.bankconnect.hybrid

/**
 * False for null or empty input. " 98" and "98 " give true, and "9 8" gives false.
 */
internal fun String?.hasOuterWhitespace(): Boolean {
    if ((this == null) || (length == 0)) return false
    return (this != trim())
}
