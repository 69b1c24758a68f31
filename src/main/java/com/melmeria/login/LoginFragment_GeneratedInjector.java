/*
 * Lets an injection component fill a LoginFragment's injected fields.
 */
package com.melmeria.login;

public interface LoginFragment_GeneratedInjector {

  void injectLoginFragment(LoginFragment loginFragment);
}
