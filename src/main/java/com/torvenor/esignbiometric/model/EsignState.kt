/*
 * Declares a sealed, Serializable base type for eSign state values.
 */
package com.torvenor.esignbiometric.model

import java.io.Serializable

sealed class EsignState : Serializable
