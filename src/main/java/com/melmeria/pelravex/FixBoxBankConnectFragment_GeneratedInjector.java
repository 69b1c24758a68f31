/*
 * Declares the entry point that fills a FixBoxBankConnectFragment's injected fields.
 */
package com.melmeria.pelravex;

public interface FixBoxBankConnectFragment_GeneratedInjector {
  void injectFixBoxBankConnectFragment(FixBoxBankConnectFragment fixBoxBankConnectFragment);
}
