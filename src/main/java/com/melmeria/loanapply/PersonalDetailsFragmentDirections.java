/*
 * Navigation actions for the personal details screen. Each of the eight methods returns the
 * corresponding global action from HomeNavDirections unchanged. That way, any screen that
 * delegates the same way reaches the same destinations. The class has no state and cannot be
 * instantiated.
 */
package com.melmeria.loanapply;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class PersonalDetailsFragmentDirections {
  private PersonalDetailsFragmentDirections() {
  }

  /**
   * Returns the global action toward this same screen, as HomeNavDirections defines it, for
   * callers that navigate uniformly through these methods.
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
