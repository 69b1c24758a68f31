package `in`.pelravex.bankconnect.hybrid

internal object InputValidator {

    /**
     * Valid values are 1 to 3 inclusive, so 0 and 4 are rejected.
     */
    fun isInvalidFrequencyValue(frequencyValue: Int): Boolean {
        return ((frequencyValue < 1) || (frequencyValue >= 4))
    }

    /**
     * Returns true when invalid, stopping at the first rule that fails.
     */
    fun isInvalidMobileNumber(mobileNumber: String): Boolean {
        run {
            /** Mobile number shouldn't have leading or trailing whitespace */
            if (mobileNumber.hasOuterWhitespace()) return true
        }

        run {
            /** Mobile number should be of 10 characters */
            if (mobileNumber.length != 10) return true
        }

        run {
            /** Mobile number should contain only digit characters */
            for (aChar in mobileNumber) {
                // isDigit also accepts non-ASCII Unicode digits.
                if (!aChar.isDigit()) return true
            }
        }

        return false
    }

    fun isInvalidMonthCount(monthCount: Int): Boolean {
        // Valid counts are 1 to 24 inclusive.
        return ((monthCount < 1) || (monthCount >= 25))
    }

    fun isBlankLinkId(linkId: String?): Boolean {
        // A whitespace-only id counts as blank.
        return ((linkId == null) || linkId.isBlank())
    }
}
