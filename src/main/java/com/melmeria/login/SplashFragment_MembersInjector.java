/*
 * Sets a SplashFragment's sharedPreferences field from a MyPreference provider. The constructor
 * only stores the provider; injectMembers reads from it and delegates the write to
 * injectSharedPreferences.
 */
package com.melmeria.login;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public SplashFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new SplashFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SplashFragment instance,
      MyPreference sharedPreferences) {
    // Overwrites any earlier value, so injecting the same fragment twice keeps only the latest
    // MyPreference.
    instance.sharedPreferences = sharedPreferences;
  }
}
