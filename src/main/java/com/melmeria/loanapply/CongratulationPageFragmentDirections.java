/*
 * Gives the congratulation screen the same eight global navigation actions that HomeNavDirections
 * defines, and each method only forwards to it. The private constructor blocks instantiation, and
 * the class keeps no state. Callers hand each result to a navigation controller.
 */
package com.melmeria.loanapply;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class CongratulationPageFragmentDirections {
  private CongratulationPageFragmentDirections() {
  }

  /**
   * Destinations for these actions are decided in HomeNavDirections; this class only returns its
   * results unchanged.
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
