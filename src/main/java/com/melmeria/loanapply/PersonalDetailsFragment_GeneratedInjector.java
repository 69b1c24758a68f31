/*
 * Declares the entry point that fills a PersonalDetailsFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface PersonalDetailsFragment_GeneratedInjector {
  void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment);
}
