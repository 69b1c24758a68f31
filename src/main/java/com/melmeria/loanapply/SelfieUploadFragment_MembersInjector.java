/*
 * Injects a MyPreference into a SelfieUploadFragment's sharedPreferences field. create and the
 * constructor both just store the provider; injectMembers then reads one value from it per call.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfieUploadFragment_MembersInjector implements MembersInjector<SelfieUploadFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public SelfieUploadFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SelfieUploadFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new SelfieUploadFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SelfieUploadFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SelfieUploadFragment instance,
      MyPreference sharedPreferences) {
    // Plain field write with no null check, so a null from the provider is stored as is.
    instance.sharedPreferences = sharedPreferences;
  }
}
