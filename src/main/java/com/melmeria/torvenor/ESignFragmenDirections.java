/*
 * Exposes the global navigation actions reachable from ESignFragmen, each method forwarding to the
 * matching static method on HomeNavDirections and returning its NavDirections unchanged.
 */
package com.melmeria.torvenor;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class ESignFragmenDirections {
  /**
   * Private so the class serves only as a holder of static methods.
   */
  private ESignFragmenDirections() {
  }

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

  /**
   * Includes the global action targeting ESignFragmen itself, taken from the same
   * HomeNavDirections set as the other seven.
   */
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
