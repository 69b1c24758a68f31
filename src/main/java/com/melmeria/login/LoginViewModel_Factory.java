/*
 * Creates LoginViewModel instances for the injection graph. get pulls a NetworkRepository from its
 * provider and passes it to newInstance, which calls the constructor, so each get builds a new
 * view model.
 */
package com.melmeria.login;

import com.melmeria.di.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public LoginViewModel_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(networkRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new LoginViewModel_Factory(networkRepositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already holds, without any provider.
   */
  public static LoginViewModel newInstance(NetworkRepository networkRepository) {
    return new LoginViewModel(networkRepository);
  }
}
