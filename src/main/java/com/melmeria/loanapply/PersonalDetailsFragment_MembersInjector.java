/*
 * Injects a MyPreference into the sharedPreferences field of a PersonalDetailsFragment. The
 * provider passed to create or the constructor is stored and only read in injectMembers.
 * injectSharedPreferences performs the assignment itself and can be called directly.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailsFragment_MembersInjector implements MembersInjector<PersonalDetailsFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public PersonalDetailsFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PersonalDetailsFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new PersonalDetailsFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsFragment instance) {
    // Fetching from the provider here, rather than at construction, means each injection gets
    // whatever the provider yields at that moment.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(PersonalDetailsFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
