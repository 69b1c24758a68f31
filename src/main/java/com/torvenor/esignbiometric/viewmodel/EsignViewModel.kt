/*
 * Holds e-sign state in a ViewModel: esignState always reads as null, while esignEvent and
 * installInitiated are plain mutable fields.
 */
package com.torvenor.esignbiometric.viewmodel

import androidx.lifecycle.ViewModel

import com.torvenor.esignbiometric.model.EsignEvent
import com.torvenor.esignbiometric.model.EsignState

class EsignViewModel : ViewModel() {
    val esignState: EsignState?
        get() = null

    var esignEvent: EsignEvent? = null
        get() = field
        set(value) {
            field = value
        }

    var installInitiated: Boolean = false
}
