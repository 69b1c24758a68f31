/*
 * Offers the global navigation actions reachable from the selfie-upload screen. All eight methods
 * take no arguments and return exactly what the same-named HomeNavDirections method returns, so
 * each action's destination and arguments are defined there. The private constructor allows only
 * static use.
 */
package com.melmeria.loanapply;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class SelfieUploadFragmentDirections {
  private SelfieUploadFragmentDirections() {
  }

  /**
   * Adding or renaming a global action in HomeNavDirections needs a matching forwarder here.
   */
  public static NavDirections actionGlobalPersonalDetailsFragment() {
    return HomeNavDirections.actionGlobalPersonalDetailsFragment();
  }

  public static NavDirections actionGlobalDocumentUploadFragment() {
    return HomeNavDirections.actionGlobalDocumentUploadFragment();
  }

  public static NavDirections actionGlobalRecheckInfoFragment() {
    return HomeNavDirections.actionGlobalRecheckInfoFragment();
  }

  public static NavDirections actionGlobalCongratulationPageFragment() {
    return HomeNavDirections.actionGlobalCongratulationPageFragment();
  }

  public static NavDirections actionGlobalESignFragmen() {
    return HomeNavDirections.actionGlobalESignFragmen();
  }

  public static NavDirections actionGlobalFixBoxBankConnectFragment() {
    return HomeNavDirections.actionGlobalFixBoxBankConnectFragment();
  }

  public static NavDirections actionGlobalSelfieUploadFragment() {
    return HomeNavDirections.actionGlobalSelfieUploadFragment();
  }

  public static NavDirections actionGlobalSelfieFragment() {
    return HomeNavDirections.actionGlobalSelfieFragment();
  }
}
