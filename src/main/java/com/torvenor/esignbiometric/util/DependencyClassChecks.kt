/*
 * Checks by reflection that six library classes, among them the CVL and NSDL signing activities
 * and OkHttp classes, can be loaded, and logs a debug hint naming the library of the first class
 * that cannot.
 */
package com.torvenor.esignbiometric.util

import android.util.Log

/**
 * Returns true as soon as a lookup throws ClassNotFoundException, so later classes go unchecked,
 * and returns false only when all six load; for example, if the NSDL class is absent, it logs the
 * nsdl hint and returns true without checking the rest.
 */
internal fun isDependencyForBiometricNeededImported(): Boolean {
    try {
        Class.forName("com.torletec.dbsekycapi.ESignActivity")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import cvl dependency in your project")
        return true
    }

    try {
        Class.forName("com.nsdl.egov.esignaar.NsdlEsignActivity")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import nsdl dependency in your project")
        return true
    }

    try {
        Class.forName("com.scottyab.rootbeer.RootBeer")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import scottyab dependency in your project")
        return true
    }

    try {
        Class.forName("okhttp3.OkHttp")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import okhttp3 dependency in your project")
        return true
    }

    try {
        Class.forName("okhttp3.logging.HttpLoggingInterceptor")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import okhttp3 logging dependency in your project")
        return true
    }

    try {
        Class.forName("org.simpleframework.xml.core.StructureBuilder")
    } catch (e: ClassNotFoundException) {
        Log.d("EsignBiometricsImports", "Please import cvl rd service dependency in your project")
        return true
    }
    return false
}
