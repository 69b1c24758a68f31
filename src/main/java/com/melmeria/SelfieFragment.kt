/*
 * Shows fragment_selfie; sharedPreferences is filled by the inject call its Hilt base makes on
 * attach.
 */
package com.melmeria

import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    @Inject
    lateinit var sharedPreferences: MyPreference
}
