/*
 * Fills a ProfileFragment's sharedPreferences field from a MyPreference provider. injectMembers
 * asks the provider for a value on every call and passes it to the static setter, which can also
 * be called directly with a chosen instance.
 */
package com.melmeria.profile;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public ProfileFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new ProfileFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ProfileFragment instance,
      MyPreference sharedPreferences) {
    // Assigns the field directly, so the field must stay visible within this package.
    instance.sharedPreferences = sharedPreferences;
  }
}
