package com.melmeria.torvenor;

/**
 * Declares the single entry point a component implements to inject an ESignFragmen's dependencies.
 */
public interface ESignFragmen_GeneratedInjector {
  void injectESignFragmen(ESignFragmen eSignFragmen);
}
