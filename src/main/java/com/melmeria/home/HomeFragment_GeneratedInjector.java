/*
 * Declares the entry point that fills a HomeFragment's injected fields.
 */
package com.melmeria.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
