/*
 * Navigation actions available from the document upload screen. Each of the eight methods forwards
 * to the matching global action in HomeNavDirections. That keeps every screen's global routes
 * identical. The class is stateless, and its private constructor prevents instances.
 */
package com.melmeria.loanapply;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;

public class DocumentUploadFragmentDirections {
  private DocumentUploadFragmentDirections() {
  }

  /**
   * No action is built locally here, so adding a new global route means adding it to
   * HomeNavDirections and a forwarding method here.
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
