/*
 * Declares the entry point that fills a CongratulationPageFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface CongratulationPageFragment_GeneratedInjector {
  void injectCongratulationPageFragment(CongratulationPageFragment congratulationPageFragment);
}
