/*
 * Copies a MyPreference object into the sharedPreferences field of a HomeFragment. injectMembers
 * pulls a value from the stored provider on each call. The static injectSharedPreferences assigns
 * a value the caller already holds.
 */
package com.melmeria.home;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public HomeFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new HomeFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // get() runs on every injection, so the provider's scope decides whether fragments share one
    // MyPreference.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(HomeFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
