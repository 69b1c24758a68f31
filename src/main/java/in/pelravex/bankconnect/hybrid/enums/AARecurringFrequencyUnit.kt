/*
 * Pairs each AA recurring frequency unit with its lowercase string, held in unit.
 */
package `in`.pelravex.bankconnect.hybrid.enums

enum class AARecurringFrequencyUnit(val unit: String) {
    DAY(unit = "day"),
    MONTH(unit = "month"),
    YEAR(unit = "year");
}
