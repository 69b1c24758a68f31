/*
 * Exposes the same eight global navigation actions under the SelfieFragment name by delegating
 * each method to HomeNavDirections. Both classes therefore yield equivalent directions for the
 * same action id, and changing an id there changes it here too. None of these actions carries
 * arguments.
 */
package com.melmeria;

import androidx.navigation.NavDirections;

public class SelfieFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private SelfieFragmentDirections() {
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
