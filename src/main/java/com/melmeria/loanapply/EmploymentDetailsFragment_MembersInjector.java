/*
 * Assigns a MyPreference to the sharedPreferences field of an EmploymentDetailsFragment. The
 * constructor and create only capture the provider. injectMembers fetches a value and delegates
 * the write to injectSharedPreferences. That static method can also be called with a value in
 * hand.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmploymentDetailsFragment_MembersInjector implements MembersInjector<EmploymentDetailsFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public EmploymentDetailsFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EmploymentDetailsFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new EmploymentDetailsFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(EmploymentDetailsFragment instance) {
    // Each call takes a new value from the provider, so the fragment may or may not share an
    // instance depending on that provider.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(EmploymentDetailsFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
