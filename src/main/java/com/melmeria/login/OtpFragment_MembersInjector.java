/*
 * Assigns a MyPreference to an OtpFragment's sharedPreferences field. Each injectMembers call
 * takes a value from the stored provider and passes it to the static assignment method, which can
 * also be called directly.
 */
package com.melmeria.login;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpFragment_MembersInjector implements MembersInjector<OtpFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public OtpFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<OtpFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new OtpFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OtpFragment instance) {
    // get runs on every injection, never at construction time.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(OtpFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
