/*
 * Registers ProfileViewModel with Hilt's view-model map. BindsModule adds the injected
 * ProfileViewModel to the map of ViewModels, keyed lazily by its class. KeyModule adds the same
 * class key to the key set so Hilt treats this view model as injectable; the true value only marks
 * presence.
 */
package com.melmeria.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        ProfileViewModel.class
    )
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        ProfileViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
