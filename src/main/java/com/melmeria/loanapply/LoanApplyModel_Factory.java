/*
 * Builds LoanApplyModel objects in two steps. get() first constructs the model with a
 * NetworkRepository. It then uses LoanApplyModel_MembersInjector to set its sharedPreferences
 * field. create wraps both providers in a factory. newInstance performs only the constructor step.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;
import com.melmeria.di.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanApplyModel_Factory implements Factory<LoanApplyModel> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<MyPreference> sharedPreferencesProvider;

  public LoanApplyModel_Factory(Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MyPreference> sharedPreferencesProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoanApplyModel get() {
    // Construction comes before field injection, so the injected MyPreference is not yet available
    // inside the LoanApplyModel constructor.
    LoanApplyModel instance = newInstance(networkRepositoryProvider.get());
    // Calling only newInstance would leave sharedPreferences unset; get() is the path that
    // performs both steps.
    LoanApplyModel_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static LoanApplyModel_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MyPreference> sharedPreferencesProvider) {
    return new LoanApplyModel_Factory(networkRepositoryProvider, sharedPreferencesProvider);
  }

  public static LoanApplyModel newInstance(NetworkRepository networkRepository) {
    return new LoanApplyModel(networkRepository);
  }
}
