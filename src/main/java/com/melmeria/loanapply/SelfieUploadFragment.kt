/*
 * Fragment inflating fragment_selfie_upload; its base class injects sharedPreferences on attach,
 * so it can be read only after onAttach.
 */
package com.melmeria.loanapply

import com.melmeria.R
import com.melmeria.di.MyPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelfieUploadFragment : Hilt_SelfieUploadFragment(R.layout.fragment_selfie_upload) {

    @Inject
    lateinit var sharedPreferences: MyPreference
}
