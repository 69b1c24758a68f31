/*
 * Fills the sharedPreferences field of a RecheckInfoFragment with a MyPreference taken from a
 * provider. injectMembers asks the provider once per call and hands the value to the static
 * injectSharedPreferences, which does the plain field assignment.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecheckInfoFragment_MembersInjector implements MembersInjector<RecheckInfoFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public RecheckInfoFragment_MembersInjector(Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RecheckInfoFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new RecheckInfoFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RecheckInfoFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(RecheckInfoFragment instance,
      MyPreference sharedPreferences) {
    // Assigns the field directly from this package, so the field in RecheckInfoFragment cannot be
    // private.
    instance.sharedPreferences = sharedPreferences;
  }
}
