/*
 * Lets an injection component fill a RecheckInfoFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface RecheckInfoFragment_GeneratedInjector {

  void injectRecheckInfoFragment(RecheckInfoFragment recheckInfoFragment);
}
