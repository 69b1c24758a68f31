/*
 * Lets an injection component fill an OtpFragment's injected fields.
 */
package com.melmeria.login;

public interface OtpFragment_GeneratedInjector {

  void injectOtpFragment(OtpFragment otpFragment);
}
