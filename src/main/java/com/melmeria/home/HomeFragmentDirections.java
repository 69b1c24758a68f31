/*
 * Static factories for the home screen's navigation actions. One action is built here from a
 * resource id. The rest forward to HomeNavDirections, so this screen offers the same global
 * actions as the others. Callers pass the returned NavDirections to a navigation controller. The
 * private constructor keeps the class from being instantiated, and it holds no state.
 */
package com.melmeria.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;
import com.melmeria.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so the destination gets an empty argument
   * bundle.
   */
  public static NavDirections actionHomeFragmentToPersonalDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_personalDetailsFragment);
  }

  /**
   * Each global action returns exactly what HomeNavDirections returns, so editing a global action
   * there changes it here too.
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
