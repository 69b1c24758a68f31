/*
 * Fills ESignFragmen's injected fields: injectMembers takes a MyPreference from its provider and
 * assigns it to the fragment through injectSharedPreferences.
 */
package com.melmeria.torvenor;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ESignFragmen_MembersInjector implements MembersInjector<ESignFragmen> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public ESignFragmen_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ESignFragmen> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new ESignFragmen_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ESignFragmen instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ESignFragmen instance,
      MyPreference sharedPreferences) {
    // Writes the field directly, so sharedPreferences must stay visible within the package;
    // renaming it or making it private would break this line.
    instance.sharedPreferences = sharedPreferences;
  }
}
