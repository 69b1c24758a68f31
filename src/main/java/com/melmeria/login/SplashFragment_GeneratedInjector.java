/*
 * Lets an injection component fill a SplashFragment's injected fields.
 */
package com.melmeria.login;

public interface SplashFragment_GeneratedInjector {

  void injectSplashFragment(SplashFragment splashFragment);
}
