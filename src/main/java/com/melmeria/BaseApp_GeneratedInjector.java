/*
 * Single-method interface that SingletonC implements to inject a BaseApp instance.
 */
package com.melmeria;

public interface BaseApp_GeneratedInjector {
  void injectBaseApp(BaseApp baseApp);
}
