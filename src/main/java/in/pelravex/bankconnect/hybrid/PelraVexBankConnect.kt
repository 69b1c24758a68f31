/*
 * Gathers the settings for a bank-connect session through a chainable Builder and turns them into
 * a PelraVexBankConnect instance. build() rejects a blank API key or link ID, fills in or checks
 * the two dd/MM/yyyy dates, and checks the optional recurring and phone values through
 * InputValidator. Only then does it construct the instance and write every setting to
 * BankConnectPref. Because each check throws before anything is written, a failed build stores
 * nothing. getBankConnectIntent hands on only the context, and every built instance has already
 * saved its settings by then.
 */
package `in`.pelravex.bankconnect.hybrid

import android.content.Context
import android.content.Intent
import `in`.pelravex.bankconnect.hybrid.enums.AAJourneyMode
import `in`.pelravex.bankconnect.hybrid.enums.AARecurringFrequencyUnit
import `in`.pelravex.bankconnect.hybrid.enums.JourneyMode
import `in`.pelravex.bankconnect.hybrid.enums.Mode
import `in`.pelravex.bankconnect.hybrid.pref.BankConnectPref
import `in`.pelravex.bankconnect.hybrid.utils.Actions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Only the nested Builder can create this, because the constructor is private. The fields are var,
 * so editing them after build() does not change what was saved to BankConnectPref.
 */
class PelraVexBankConnect private constructor(
    var apiKey: String,
    var linkId: String,
    var fromDate: String?,
    var toDate: String?,
    var bank: String?,
    var journeyMode: JourneyMode,
    var mode: Mode?,
    var mobileNumber: String?,
    var aaJourneyMode: AAJourneyMode?,
    var aaRecurringTenureMonthCount: Int?,
    var aaRecurringFrequencyUnit: AARecurringFrequencyUnit?,
    var aaRecurringFrequencyValue: Int?
) {
    /***
     *
     * Method to get BankConnect intent.
     *
     * @param context
     * @return [Intent]
     */
    fun getBankConnectIntent(context: Context): Intent {
        // None of this instance's fields are passed along, only the context, but build() has
        // already saved them to BankConnectPref before returning the instance.
        return Actions.openHybridIntent(context)
    }

    /**
     * Holds each setting until build() and returns the same Builder from every setter, so calls
     * chain in any order. The context given here is the one BankConnectPref is opened with.
     */
    class Builder(private val context: Context) {
        private var apiKey: String? = null
        private var linkId: String? = null
        private var fromDate: String? = null
        private var toDate: String? = null
        private var bank: String? = null
        /**
         * This is the only setting with a non-null default, so a build that never calls
         * journeyMode() still stores JourneyMode.NORMAL's key.
         */
        private var journeyMode: JourneyMode = JourneyMode.NORMAL
        private var mode: Mode? = null
        private var mobileNumber: String? = null
        private var aaJourneyMode: AAJourneyMode? = null
        private var aaRecurringTenureMonthCount: Int? = null
        private var aaRecurringFrequencyUnit: AARecurringFrequencyUnit? = null
        private var aaRecurringFrequencyValue: Int? = null

        /***
         *
         * Method to set [apiKey]
         *
         * Mandatory Param
         * @param apiKey
         * @return [Builder] instance
         */
        fun apiKey(apiKey: String) = apply {
            this.apiKey = apiKey
        }

        /***
         *
         * Method to set [linkId]
         *
         * @param id
         * @return [Builder] instance
         */
        fun linkId(id: String) = apply {
            linkId = id
        }

        /***
         *
         * Method to set [fromDate].
         *
         * Format : dd/MM/yyyy.
         *
         * A default date will be choosen if no input provided.
         *
         * @param date
         * @return [Builder] instance
         */
        fun fromDate(date: String) = apply {
            fromDate = date
        }

        /***
         *
         * Method to set [toDate].
         *
         * Format : dd/MM/yyyy.
         *
         * A default date will be choosen if no input provided.
         *
         * @param date
         * @return [Builder] instance
         */
        fun toDate(date: String) = apply {
            toDate = date
        }

        /***
         *
         * Method to set [bank].
         *
         * @param bank
         * @return [Builder] instance
         */
        fun bank(bank: String) = apply {
            this.bank = bank
        }

        /***
         *
         * Method to set [journeyMode].
         *
         * No need to pass any param for Normal Journey Mode.
         *
         * @param journeyMode
         * @return [Builder] instance
         */
        fun journeyMode(journeyMode: JourneyMode) = apply {
            this.journeyMode = journeyMode
        }

        /***
         *
         * Method to set journey [mode].
         *
         * @param mode
         * @return [Builder] instance
         */
        fun mode(mode: Mode) = apply {
            this.mode = mode
        }

        /***
         *
         * Method to set [mobileNumber].
         *
         * @param mobileNumber
         * @return [Builder] instance
         */
        fun mobileNumber(mobileNumber: String) = apply {
            this.mobileNumber = mobileNumber
        }

        /***
         *
         * Method to set [aaJourneyMode].
         *
         * @param aaJourneyMode
         * @return [Builder] instance
         */
        fun aaJourneyMode(aaJourneyMode: AAJourneyMode) = apply {
            this.aaJourneyMode = aaJourneyMode
        }

        /***
         *
         * Method to set [aaRecurringTenureMonthCount].
         *
         * Optional Param.
         *
         * @param aaRecurringTenureMonthCount
         * @return [Builder] instance
         */
        fun aaRecurringTenureMonthCount(aaRecurringTenureMonthCount: Int) = apply {
            this.aaRecurringTenureMonthCount = aaRecurringTenureMonthCount
        }

        /***
         *
         * Method to set [aaRecurringFrequencyUnit].
         *
         * Optional Param.
         *
         * @param aaRecurringFrequencyUnit
         * @return [Builder] instance
         */
        fun aaRecurringFrequencyUnit(aaRecurringFrequencyUnit: AARecurringFrequencyUnit) = apply {
            this.aaRecurringFrequencyUnit = aaRecurringFrequencyUnit
        }

        /***
         *
         * Method to set [aaRecurringFrequencyValue].
         *
         * Optional Param.
         *
         * @param aaRecurringFrequencyValue
         * @return [Builder] instance
         */
        fun aaRecurringFrequencyValue(aaRecurringFrequencyValue: Int) = apply {
            this.aaRecurringFrequencyValue = aaRecurringFrequencyValue
        }

        /**
         * Writes every setting through a fresh BankConnectPref on this Builder's context. Enums
         * are stored as their string property (key, mode or unit), and a null enum or number is
         * stored as null. The dates arrive non-null because build() fills in defaults first.
         */
        private fun savePreferences(
            apiKey: String, linkId: String, fromDate: String,
            toDate: String, bank: String?, journeyMode: JourneyMode, mode: Mode?,
            mobileNumber: String?, aaJourneyMode: AAJourneyMode?,
            aaRecurringTenureMonthCount: Int?, aaRecurringFrequencyUnit: AARecurringFrequencyUnit?,
            aaRecurringFrequencyValue: Int?
        ) {
            val bankConnectPref = BankConnectPref(context)
            bankConnectPref.setApiKey(apiKey)
            bankConnectPref.setLinkId(linkId)
            bankConnectPref.setFromDate(fromDate)
            bankConnectPref.setToDate(toDate)
            bankConnectPref.setBank(bank)
            bankConnectPref.setJourneyMode(journeyMode.key)
            bankConnectPref.setMode(when (mode) {
                null -> null
                else -> mode.mode
            })
            bankConnectPref.setMobileNumber(mobileNumber)
            bankConnectPref.setAaJourneyMode(when (aaJourneyMode) {
                null -> null
                else -> aaJourneyMode.mode
            })
            bankConnectPref.setAaRecurringTenureMonthCount(aaRecurringTenureMonthCount)
            bankConnectPref.setAaRecurringFrequencyUnit(when (aaRecurringFrequencyUnit) {
                null -> null
                else -> aaRecurringFrequencyUnit.unit
            })
            bankConnectPref.setAaRecurringFrequencyValue(aaRecurringFrequencyValue)
        }

        // Rejects dates that are today or later.
        private fun validateDateFormat(date: String) {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            // Strict, so an impossible day or month is refused instead of rolled over.
            sdf.isLenient = false
            // Text that does not match dd/MM/yyyy makes parse throw a ParseException, which leaves
            // build() as it is rather than as a BankConnectException.
            val setDate = sdf.parse(date)
            setDate.apply {
                // Formatting now and parsing it back gives today at midnight, the same value any
                // string for today parses to, so the equality catches today. after(Date()) catches
                // later days, since tomorrow's midnight is after now while today's is not.
                if (this!!.after(Date()) || this == sdf.parse(sdf.format(Date()))) {
                    throw RuntimeException("Date format passed is not valid.")
                }
            }
        }

        /**
         * Goes six months back from today and then one more day, so a today of 10/07 becomes 10/01
         * and then 09/01. Calendar clamps a day past the target month's end, so 31/08 first
         * becomes the last day of February.
         */
        private fun fetchDefaultFromDate(): String {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val calendar: Calendar = GregorianCalendar()
            calendar.time = Date()

            calendar.add(Calendar.MONTH, -6)
            calendar.add(Calendar.DATE, -1)
            return sdf.format(calendar.time)
        }

        /**
         * Returns yesterday, the latest day validateDateFormat would accept, though defaults never
         * pass through that check.
         */
        private fun fetchDefaultEndDate(): String {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val calendar: Calendar = GregorianCalendar()
            calendar.time = Date()

            calendar.add(Calendar.DATE, -1)
            return sdf.format(calendar.time)
        }

        /**
         * Checks run in order and the first failure throws, before the instance is constructed or
         * anything is saved. The date steps write defaults back into this Builder, so a second
         * build() keeps the first call's dates instead of recomputing them.
         */
        fun build(): PelraVexBankConnect {
            if (apiKey.isNullOrBlank()) {
                throw BankConnectException("Api Key cannot be empty.")
            }
            // The linkId!! further down depends on this check treating null as blank.
            if (InputValidator.isBlankLinkId(linkId)) {
                throw BankConnectException("Link ID cannot be empty.")
            }
            if (fromDate.isNullOrBlank()) {
                // Going through the setter stores the default in the Builder field, which the
                // constructor call below then reads.
                fromDate(fetchDefaultFromDate())
            } else {
                // A date the caller supplied must parse strictly as dd/MM/yyyy and lie before
                // today, or this throws.
                validateDateFormat(date = fromDate!!)
            }
            if (toDate.isNullOrBlank()) {
                toDate(fetchDefaultEndDate())
            } else {
                validateDateFormat(date = toDate!!)
            }
            // The property is copied to a local so the smart cast to Int holds for the
            // InputValidator call, since a var property can't be smart cast. A null count skips
            // the check and is saved as null. The message below gives the accepted range as 1 to
            // 24.
            val count = aaRecurringTenureMonthCount
            if (count != null && InputValidator.isInvalidMonthCount(count)) throw BankConnectException(
                "AA Recurring Tenure Month Count is invalid. " +
                        "The tenure must be between 1 to 24 months, inclusive."
            )
            // Uses the same local-copy pattern, and the value is checked on its own, apart from
            // aaRecurringFrequencyUnit.
            val value = aaRecurringFrequencyValue
            if (value != null && InputValidator.isInvalidFrequencyValue(
                    value
                )
            ) throw BankConnectException(
                "AA Recurring Frequency Value is invalid. " +
                        "The frequency must be between 1 and 3, inclusive."
            )
            // The number is checked only when set, and the message describes the expected form as
            // exactly ten digits.
            val number = mobileNumber
            if (number != null && InputValidator.isInvalidMobileNumber(number)) throw BankConnectException(
                "Phone number length must be 10 digits and should contain only numbers."
            )
            // apiKey!! cannot fail after the blank check above, and both dates are non-null by
            // this point.
            val bankConnect = PelraVexBankConnect(
                apiKey = apiKey!!,
                linkId = linkId!!,
                fromDate = fromDate,
                toDate = toDate,
                bank = bank,
                journeyMode = journeyMode,
                mode = mode,
                mobileNumber = mobileNumber,
                aaJourneyMode = aaJourneyMode,
                aaRecurringTenureMonthCount = aaRecurringTenureMonthCount,
                aaRecurringFrequencyUnit = aaRecurringFrequencyUnit,
                aaRecurringFrequencyValue = aaRecurringFrequencyValue
            )
            // The values are read back from the built instance rather than the Builder fields, so
            // what is stored matches what is returned.
            savePreferences(
                apiKey = bankConnect.apiKey,
                linkId = bankConnect.linkId,
                fromDate = bankConnect.fromDate!!,
                toDate = bankConnect.toDate!!,
                bank = bankConnect.bank,
                journeyMode = bankConnect.journeyMode,
                mode = bankConnect.mode,
                mobileNumber = bankConnect.mobileNumber,
                aaJourneyMode = bankConnect.aaJourneyMode,
                aaRecurringTenureMonthCount = bankConnect.aaRecurringTenureMonthCount,
                aaRecurringFrequencyUnit = bankConnect.aaRecurringFrequencyUnit,
                aaRecurringFrequencyValue = bankConnect.aaRecurringFrequencyValue
            )
            return bankConnect
        }
    }
}
