/*
 * Stores user profile, KYC and loan-progress values as strings in the app's default
 * SharedPreferences, one property per key. Hilt provides a single instance built from the
 * application context, so every injector reads and writes the same values. Each getter returns an
 * empty string when its key is absent, so an unset value and a stored empty string look the same
 * to callers. Each setter writes through apply, which updates memory at once and saves to disk in
 * the background. clearUserData removes every key defined here.
 */
package com.melmeria.di

import android.content.Context
import android.preference.PreferenceManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MyPreference @Inject constructor(
    @ApplicationContext context: Context
) {

    /**
     * These strings are the names under which values are stored on the device; renaming one leaves
     * values saved under the old name unreadable by these properties.
     */
    companion object {
        private const val USER_MOBILE = "userMobile"
        private const val USERPAN = "panCard"
        private const val USERDOB = "userDob"
        private const val STATE = "userState"
        private const val CITY = "userCity"
        private const val CUSTOMERID = "customerId"
        private const val KEY_USERNAME = "username"
        private const val KEY_EMAIL = "email"
        private const val USER_AADHAAR = "userAadhaar"
        private const val GENDER = "gender"
        private const val LOAN_STEP = "loanStep"
        private const val LEADID = "leadId"
        private const val DIGILOCKER = "digilocker"
        private const val KID = "kid"
        private const val DIGILOCKER_KYC = "digilockerKyc"
    }

    /**
     * This is the default preferences file, shared with any other code that opens it, so key names
     * must not collide with other users of the file.
     */
    private val sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * getString is typed as nullable even when given a non-null default, so the elvis operator
     * guarantees a non-null String; every property below follows the same pattern.
     */
    var username: String
        get() = sharedPreferences.getString(KEY_USERNAME, "") ?: ""
        set(value) {
            // apply returns without waiting for the disk write; a following get on this object
            // already sees the new value.
            sharedPreferences.edit().putString(KEY_USERNAME, value).apply()
        }

    var email: String
        get() = sharedPreferences.getString(KEY_EMAIL, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_EMAIL, value).apply()
        }

    var userMobile: String
        get() = sharedPreferences.getString(USER_MOBILE, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(USER_MOBILE, value).apply()
        }
    var userAadhaar: String
        get() = sharedPreferences.getString(USER_AADHAAR, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(USER_AADHAAR, value).apply()
        }
    var customerId: String
        get() = sharedPreferences.getString(CUSTOMERID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(CUSTOMERID, value).apply()
        }
    var userPanCard: String
        get() = sharedPreferences.getString(USERPAN, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(USERPAN, value).apply()
        }
    var userDob: String
        get() = sharedPreferences.getString(USERDOB, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(USERDOB, value).apply()
        }
    var userState: String
        get() = sharedPreferences.getString(STATE, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(STATE, value).apply()
        }
    var userCity: String
        get() = sharedPreferences.getString(CITY, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(CITY, value).apply()
        }
    var gender: String
        get() = sharedPreferences.getString(GENDER, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(GENDER, value).apply()
        }
    var loanStep: String
        get() = sharedPreferences.getString(LOAN_STEP, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(LOAN_STEP, value).apply()
        }
    var leadId: String
        get() = sharedPreferences.getString(LEADID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(LEADID, value).apply()
        }

    var digilocker: String
        get() = sharedPreferences.getString(DIGILOCKER, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(DIGILOCKER, value).apply()
        }
    var kid: String
        get() = sharedPreferences.getString(KID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KID, value).apply()
        }

    var digilockerKyc: String
        get() = sharedPreferences.getString(DIGILOCKER_KYC, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(DIGILOCKER_KYC, value).apply()
        }

    /**
     * Each key is removed in its own edit and apply, so the removals do not form one atomic
     * change. Keys written to the same file by other code are left in place.
     */
    fun clearUserData() {
        sharedPreferences.edit().remove(CUSTOMERID).apply()
        sharedPreferences.edit().remove(USER_AADHAAR).apply()
        sharedPreferences.edit().remove(USERDOB).apply()
        sharedPreferences.edit().remove(USERPAN).apply()
        sharedPreferences.edit().remove(USER_MOBILE).apply()
        sharedPreferences.edit().remove(STATE).apply()
        sharedPreferences.edit().remove(CITY).apply()
        sharedPreferences.edit().remove(KEY_EMAIL).apply()
        sharedPreferences.edit().remove(KEY_USERNAME).apply()
        sharedPreferences.edit().remove(GENDER).apply()
        sharedPreferences.edit().remove(LOAN_STEP).apply()
        sharedPreferences.edit().remove(LEADID).apply()
        sharedPreferences.edit().remove(DIGILOCKER).apply()
        sharedPreferences.edit().remove(KID).apply()
        sharedPreferences.edit().remove(DIGILOCKER_KYC).apply()
    }


}
