/*
 * Supplies the two navigation actions available from the onboarding screen; each is a bare action
 * id with no arguments, ready to pass to a NavController.
 */
package com.melmeria.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.melmeria.R;

public class OnboardingFragmentDirections {
  private OnboardingFragmentDirections() {
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionOnboardingFragmentSelf() {
    // Leads back to the onboarding destination itself through its self action.
    return new ActionOnlyNavDirections(R.id.action_onboardingFragment_self);
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionOnboardingFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_onboardingFragment_to_loginFragment);
  }
}
