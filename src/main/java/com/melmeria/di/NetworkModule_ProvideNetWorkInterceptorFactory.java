/*
 * Supplies a NetworkConnectionInterceptor to Dagger: each get() asks the Context provider for a
 * Context and builds the interceptor through NetworkModule.
 */
package com.melmeria.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetWorkInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetWorkInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // Nothing is cached here; whether calls share one instance depends on how this factory is
    // scoped and what the module returns.
    return provideNetWorkInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvideNetWorkInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetWorkInterceptorFactory(contextProvider);
  }

  public static NetworkConnectionInterceptor provideNetWorkInterceptor(Context context) {
    // A null from the module method raises NullPointerException here rather than reaching code
    // that injects the interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetWorkInterceptor(context));
  }
}
