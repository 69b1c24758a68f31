/*
 * Lets an injection component fill a SelfieUploadFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface SelfieUploadFragment_GeneratedInjector {

  void injectSelfieUploadFragment(SelfieUploadFragment selfieUploadFragment);
}
