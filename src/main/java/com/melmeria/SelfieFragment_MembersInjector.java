/*
 * Fills a SelfieFragment's sharedPreferences field with a MyPreference taken from a Dagger
 * Provider. The constructor and create only store the provider. injectMembers fetches a value on
 * each call, and the static injectSharedPreferences assigns a given instance directly.
 */
package com.melmeria;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfieFragment_MembersInjector implements MembersInjector<SelfieFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public SelfieFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SelfieFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new SelfieFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SelfieFragment instance) {
    // The provider is consulted at injection time, not at construction, so whether repeated
    // injections share one MyPreference depends on the provider's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SelfieFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
