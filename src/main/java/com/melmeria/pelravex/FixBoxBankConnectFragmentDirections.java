/*
 * Navigation actions for the bank-connect screen. Each of the eight methods delegates to the
 * matching global action in HomeNavDirections. This screen therefore shares one route table with
 * the other screens whose methods forward there. The private constructor prevents instances, and
 * nothing is stored.
 */
package com.melmeria.pelravex;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class FixBoxBankConnectFragmentDirections {
  private FixBoxBankConnectFragmentDirections() {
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

  /**
   * Returns the global action to this same screen, so navigating with it from here relies on how
   * HomeNavDirections defines that action.
   */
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
