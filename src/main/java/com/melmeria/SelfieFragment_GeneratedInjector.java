/*
 * Declares the single method through which a component injects a SelfieFragment's dependencies.
 */
package com.melmeria;

public interface SelfieFragment_GeneratedInjector {
  void injectSelfieFragment(SelfieFragment selfieFragment);
}
