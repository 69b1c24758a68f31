/*
 * Creates ProfileViewModel instances for dependency injection. get pulls a NetworkRepository from
 * the provider and passes it to newInstance, so each call yields a new view model. create and
 * newInstance let callers build the factory or the model without the injection wiring.
 */
package com.melmeria.profile;

import com.melmeria.di.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public ProfileViewModel_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(networkRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new ProfileViewModel_Factory(networkRepositoryProvider);
  }

  public static ProfileViewModel newInstance(NetworkRepository networkRepository) {
    return new ProfileViewModel(networkRepository);
  }
}
