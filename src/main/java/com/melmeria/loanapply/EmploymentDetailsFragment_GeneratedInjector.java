/*
 * Declares the entry point that fills an EmploymentDetailsFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface EmploymentDetailsFragment_GeneratedInjector {
  void injectEmploymentDetailsFragment(EmploymentDetailsFragment employmentDetailsFragment);
}
