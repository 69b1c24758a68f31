/*
 * Puts a MyPreference into a LoginFragment's sharedPreferences field. The provider is kept from
 * construction, and injectMembers fetches one value per call and delegates the assignment to
 * injectSharedPreferences.
 */
package com.melmeria.login;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public LoginFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new LoginFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(LoginFragment instance,
      MyPreference sharedPreferences) {
    // Writes the field directly, so it must be visible within this package.
    instance.sharedPreferences = sharedPreferences;
  }
}
