/*
 * Registers EmploymentDetailsViewModel for Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the view model's class to its instance under the HiltViewModelMap qualifier.
 * KeyModule records the same class key in a separate key-set map with the value true. Neither
 * module, nor the outer class, can be instantiated.
 */
package com.melmeria.loanapply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmploymentDetailsViewModel_HiltModules {
  private EmploymentDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(EmploymentDetailsViewModel.class)
    public abstract ViewModel binds(EmploymentDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(EmploymentDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
