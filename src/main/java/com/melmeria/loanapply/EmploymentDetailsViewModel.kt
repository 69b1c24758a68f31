/*
 * Hilt builds this with a NetworkRepository. The six employment fields are MutableLiveData strings
 * with no initial value, so reading one returns null until something sets it.
 */
package com.melmeria.loanapply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melmeria.di.NetworkRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmploymentDetailsViewModel @Inject constructor(
    private val networkRepository: NetworkRepository
) : ViewModel() {

    val profession = MutableLiveData<String>()
    val designation = MutableLiveData<String>()
    val companyName = MutableLiveData<String>()
    val state = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val monthlyIncome = MutableLiveData<String>()
}
