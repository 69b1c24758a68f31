/*
 * Sets the sharedPreferences field of a LoanApplyModel. LoanApplyModel_Factory calls the static
 * injectSharedPreferences right after constructing the model. injectMembers offers the same write
 * using the stored provider.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanApplyModel_MembersInjector implements MembersInjector<LoanApplyModel> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public LoanApplyModel_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LoanApplyModel> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new LoanApplyModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoanApplyModel instance) {
    // The provider is read on each call, so injecting the same model twice replaces the field with
    // the provider's latest value.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(LoanApplyModel instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
