/*
 * Registers LoanApplyModel for Hilt's view-model lookup. BindsModule binds it into a class-keyed
 * ViewModel map under HiltViewModelMap. KeyModule adds the same class key, with value true, to the
 * HiltViewModelMap.KeySet map. All three classes have private constructors.
 */
package com.melmeria.loanapply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoanApplyModel_HiltModules {
  private LoanApplyModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoanApplyModel.class)
    public abstract ViewModel binds(LoanApplyModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoanApplyModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
