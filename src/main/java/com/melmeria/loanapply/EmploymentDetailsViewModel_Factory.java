/*
 * Builds EmploymentDetailsViewModel objects. get() asks the provider for a NetworkRepository and
 * passes it to the constructor through newInstance, so every call yields a new view model. create
 * wraps a provider in a factory. newInstance serves callers that already hold a repository.
 */
package com.melmeria.loanapply;

import com.melmeria.di.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmploymentDetailsViewModel_Factory implements Factory<EmploymentDetailsViewModel> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public EmploymentDetailsViewModel_Factory(
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public EmploymentDetailsViewModel get() {
    // Only constructor injection is done; no fields are set after the view model is built.
    return newInstance(networkRepositoryProvider.get());
  }

  public static EmploymentDetailsViewModel_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new EmploymentDetailsViewModel_Factory(networkRepositoryProvider);
  }

  public static EmploymentDetailsViewModel newInstance(NetworkRepository networkRepository) {
    return new EmploymentDetailsViewModel(networkRepository);
  }
}
