/*
 * Stores each setting under its own fixed key in one private SharedPreferences file, with a getter
 * and setter pair for each setting that must use the same key string. String settings read back as
 * null when absent. The two Int settings use -1 both when the key is absent and when a null is
 * passed to their setters. Every setter saves with apply, so a later getter on this file sees the
 * new value at once, while the write reaches disk in the background.
 */
package `in`.pelravex.bankconnect.hybrid.pref

import android.content.Context
import android.content.SharedPreferences

internal class BankConnectPref(context: Context) {

    /**
     * MODE_PRIVATE keeps the file private to this app; every instance opens this same named file,
     * whatever Context it gets.
     */
    private val pref: SharedPreferences = context.getSharedPreferences(
        /* name = */ "pref-file-name-shared-preference",
        /* mode = */ Context.MODE_PRIVATE
    )

    fun clearPreference() {
        // Removes every key in the file, including the API key and link id, and not only the
        // journey settings.
        pref.edit().clear().apply()
    }

    fun getAaJourneyMode(): String? {
        val key = "pref-aa-journey-mode"
        return pref.getString(key, null)
    }

    fun getAaRecurringFrequencyUnit(): String? {
        val key = "pref-aa-recurring-frequency-unit"
        return pref.getString(key, null)
    }

    fun getAaRecurringFrequencyValue(): Int? {
        val key = "pref-aa-recurring-frequency-value"
        val defaultValue = -1
        // The Int? return never comes back as null, because getInt returns -1 for a missing key;
        // callers must test for -1, not null.
        return pref.getInt(key, defaultValue)
    }

    fun getAaRecurringTenureMonthCount(): Int? {
        val key = "pref-aa-recurring-tenure-month-count"
        val defaultValue = -1
        // Same -1 default; InputValidator.isInvalidMonthCount treats -1 as invalid because it is
        // below 1.
        return pref.getInt(key, defaultValue)
    }

    fun getApiKey(): String? {
        val key = "pref-key-bank-connect-api-key"
        return pref.getString(key, null)
    }

    fun getBank(): String? {
        val key = "pref-name-bank-name"
        return pref.getString(key, null)
    }

    fun getFromDate(): String? {
        val key = "pref-from-date"
        return pref.getString(key, null)
    }

    fun getJourneyMode(): String? {
        val key = "pref-name-journey-mode"
        return pref.getString(key, null)
    }

    fun getLinkId(): String? {
        val key = "pref-id-link-id"
        return pref.getString(key, null)
    }

    fun getMobileNumber(): String? {
        val key = "pref-mobile-number"
        return pref.getString(key, null)
    }

    fun getMode(): String? {
        val key = "pref-name-mode"
        return pref.getString(key, null)
    }

    fun getToDate(): String? {
        val key = "pref-to-date"
        return pref.getString(key, null)
    }

    fun setAaJourneyMode(value: String?) {
        // Passing null to putString removes the key, so the getter then falls back to its null
        // default.
        val key = "pref-aa-journey-mode"
        pref.edit().putString(key, value).apply()
    }

    fun setAaRecurringFrequencyUnit(value: String?) {
        val key = "pref-aa-recurring-frequency-unit"
        pref.edit().putString(key, value).apply()
    }

    fun setAaRecurringFrequencyValue(value: Int?) {
        val key = "pref-aa-recurring-frequency-value"
        // Null is stored as -1, so after a round trip null and unset both read back as -1, which
        // isInvalidFrequencyValue rejects.
        pref.edit().putInt(key, value ?: -1).apply()
    }

    fun setAaRecurringTenureMonthCount(value: Int?) {
        val key = "pref-aa-recurring-tenure-month-count"
        pref.edit().putInt(key, value ?: -1).apply()
    }

    fun setApiKey(apiKey: String?) {
        val key = "pref-key-bank-connect-api-key"
        pref.edit().putString(key, apiKey).apply()
    }

    fun setBank(bank: String?) {
        val key = "pref-name-bank-name"
        pref.edit().putString(key, bank).apply()
    }

    fun setFromDate(fromDate: String?) {
        val key = "pref-from-date"
        pref.edit().putString(key, fromDate).apply()
    }

    fun setJourneyMode(journeyMode: String?) {
        val key = "pref-name-journey-mode"
        pref.edit().putString(key, journeyMode).apply()
    }

    fun setLinkId(linkId: String?) {
        val key = "pref-id-link-id"
        pref.edit().putString(key, linkId).apply()
    }

    fun setMobileNumber(mobileNumber: String?) {
        val key = "pref-mobile-number"
        pref.edit().putString(key, mobileNumber).apply()
    }

    fun setMode(mode: String?) {
        val key = "pref-name-mode"
        pref.edit().putString(key, mode).apply()
    }

    fun setToDate(toDate: String?) {
        val key = "pref-to-date"
        pref.edit().putString(key, toDate).apply()
    }
}
