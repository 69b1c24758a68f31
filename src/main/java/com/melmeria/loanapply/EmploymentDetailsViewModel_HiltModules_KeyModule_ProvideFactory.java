/*
 * Supplies KeyModule.provide as a Factory. create always returns one shared instance. That
 * instance sits in a nested holder class, which the JVM initializes on first access, so creation
 * is lazy and needs no locking.
 */
package com.melmeria.loanapply;

import dagger.internal.Factory;

public final class EmploymentDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmploymentDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmploymentDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EmploymentDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmploymentDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
