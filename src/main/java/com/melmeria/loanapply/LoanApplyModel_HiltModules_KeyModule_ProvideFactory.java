/*
 * Wraps KeyModule.provide as a Factory of Boolean. create returns a single instance held in a
 * nested class. The JVM builds that instance lazily, on first use, without extra synchronization.
 */
package com.melmeria.loanapply;

import dagger.internal.Factory;

public final class LoanApplyModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanApplyModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanApplyModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LoanApplyModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanApplyModel_HiltModules_KeyModule_ProvideFactory();
  }
}
