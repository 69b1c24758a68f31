/*
 * Lets an injection component fill a ReferenceDetailsFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface ReferenceDetailsFragment_GeneratedInjector {

  void injectReferenceDetailsFragment(ReferenceDetailsFragment referenceDetailsFragment);
}
