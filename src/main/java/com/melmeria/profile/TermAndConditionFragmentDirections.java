/*
 * Offers, from the terms-and-conditions screen, the same global navigation actions as the profile
 * screen. Each takes no parameters and returns the NavDirections that HomeNavDirections builds,
 * with no state of its own.
 */
package com.melmeria.profile;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class TermAndConditionFragmentDirections {
  /**
   * The private constructor keeps this class from being instantiated, since it only groups static
   * factory methods.
   */
  private TermAndConditionFragmentDirections() {
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalPersonalDetailsFragment() {
    // Each method here only delegates, so any change to an action's destination or arguments
    // belongs in HomeNavDirections.
    return HomeNavDirections.actionGlobalPersonalDetailsFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalDocumentUploadFragment() {
    return HomeNavDirections.actionGlobalDocumentUploadFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalRecheckInfoFragment() {
    return HomeNavDirections.actionGlobalRecheckInfoFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalCongratulationPageFragment() {
    return HomeNavDirections.actionGlobalCongratulationPageFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalESignFragmen() {
    return HomeNavDirections.actionGlobalESignFragmen();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalFixBoxBankConnectFragment() {
    return HomeNavDirections.actionGlobalFixBoxBankConnectFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalSelfieUploadFragment() {
    return HomeNavDirections.actionGlobalSelfieUploadFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalSelfieFragment() {
    return HomeNavDirections.actionGlobalSelfieFragment();
  }
}
