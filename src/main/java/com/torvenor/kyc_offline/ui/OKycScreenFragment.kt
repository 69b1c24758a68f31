/*
 * Every screen gets the activity's single OKycViewModel, built by OKycViewModel.Factory, so the
 * screens and the page share one state.
 */
package com.torvenor.kyc_offline.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torvenor.kyc_offline.viewmodel.OKycViewModel

/**
 * A native screen of the offline eKYC: it shares the activity's OKycViewModel with the page.
 */
open class OKycScreenFragment(layoutId: Int) : Fragment(layoutId) {
    val viewModel: OKycViewModel by activityViewModels { OKycViewModel.Factory }
}
