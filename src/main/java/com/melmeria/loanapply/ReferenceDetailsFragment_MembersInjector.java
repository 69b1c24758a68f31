/*
 * Sets the sharedPreferences field of a ReferenceDetailsFragment from a MyPreference provider. The
 * provider is stored at construction, and each injectMembers call fetches a value from it and
 * passes it on to the static setter.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferenceDetailsFragment_MembersInjector implements MembersInjector<ReferenceDetailsFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public ReferenceDetailsFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ReferenceDetailsFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new ReferenceDetailsFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ReferenceDetailsFragment instance) {
    // Calls get on every injection; whether repeated calls share one MyPreference depends on how
    // that binding is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Can be called on its own with an already-built MyPreference, skipping the provider.
   */
  public static void injectSharedPreferences(ReferenceDetailsFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
