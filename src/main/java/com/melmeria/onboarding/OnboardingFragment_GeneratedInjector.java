/*
 * Declares the hook through which the dependency graph injects an OnboardingFragment's fields.
 */
package com.melmeria.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
