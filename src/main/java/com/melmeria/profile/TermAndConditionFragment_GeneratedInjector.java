/*
 * Declares the hook through which the dependency graph injects a TermAndConditionFragment's
 * fields.
 */
package com.melmeria.profile;

public interface TermAndConditionFragment_GeneratedInjector {
  void injectTermAndConditionFragment(TermAndConditionFragment termAndConditionFragment);
}
