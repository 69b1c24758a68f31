/*
 * Sets the sharedPreferences field of a CongratulationPageFragment from a MyPreference provider.
 * create and the constructor only store the provider. Nothing is fetched until injectMembers runs.
 * injectSharedPreferences lets callers assign an existing value without any provider.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CongratulationPageFragment_MembersInjector implements MembersInjector<CongratulationPageFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public CongratulationPageFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CongratulationPageFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new CongratulationPageFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CongratulationPageFragment instance) {
    // A fresh provider lookup happens on each call; repeated injection overwrites the field with
    // whatever the provider returns then.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(CongratulationPageFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
