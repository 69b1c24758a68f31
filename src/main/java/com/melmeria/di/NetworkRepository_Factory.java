/*
 * Builds NetworkRepository instances for Dagger by pulling an ApiService and a Context from their
 * providers and passing both to the constructor.
 */
package com.melmeria.di;

import android.content.Context;

import com.melmeria.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkRepository_Factory implements Factory<NetworkRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public NetworkRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkRepository get() {
    return newInstance(apiServiceProvider.get(), contextProvider.get());
  }

  public static NetworkRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new NetworkRepository_Factory(apiServiceProvider, contextProvider);
  }

  /**
   * A constructor cannot return null, so unlike the module-method factories no
   * checkNotNullFromProvides wrapper is needed; arguments go in declared order, ApiService then
   * Context.
   */
  public static NetworkRepository newInstance(ApiService apiService, Context context) {
    return new NetworkRepository(apiService, context);
  }
}
