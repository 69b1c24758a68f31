/*
 * Supplies navigation directions for eight global actions, each carrying only an R.id action id
 * and no arguments. Every method creates a new ActionOnlyNavDirections per call, which a caller
 * can hand to a NavController to reach the matching destination. SelfieFragmentDirections forwards
 * to these same methods.
 */
package com.melmeria;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HomeNavDirections {
  /**
   * The constructor is private, so no instance exists and all access goes through the static
   * factories.
   */
  private HomeNavDirections() {
  }

  public static NavDirections actionGlobalPersonalDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_personalDetailsFragment);
  }

  public static NavDirections actionGlobalDocumentUploadFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_documentUploadFragment);
  }

  public static NavDirections actionGlobalRecheckInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_recheckInfoFragment);
  }

  public static NavDirections actionGlobalCongratulationPageFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_congratulationPageFragment);
  }

  /**
   * The method name and the action id both end in "ESignFragmen", so callers must use that exact
   * spelling.
   */
  public static NavDirections actionGlobalESignFragmen() {
    return new ActionOnlyNavDirections(R.id.action_global_ESignFragmen);
  }

  public static NavDirections actionGlobalFixBoxBankConnectFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_fixBoxBankConnectFragment);
  }

  public static NavDirections actionGlobalSelfieUploadFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_selfieUploadFragment);
  }

  public static NavDirections actionGlobalSelfieFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_selfieFragment);
  }
}
