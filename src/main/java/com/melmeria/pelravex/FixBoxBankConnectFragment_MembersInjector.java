/*
 * Writes a MyPreference into the sharedPreferences field of a FixBoxBankConnectFragment. create
 * and the constructor keep the provider. injectMembers fetches a value and passes it to
 * injectSharedPreferences. That static method can also be used alone with an existing value.
 */
package com.melmeria.pelravex;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixBoxBankConnectFragment_MembersInjector implements MembersInjector<FixBoxBankConnectFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public FixBoxBankConnectFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FixBoxBankConnectFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new FixBoxBankConnectFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FixBoxBankConnectFragment instance) {
    // The provider's get() runs once per injection, and its result replaces any earlier value in
    // the field.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FixBoxBankConnectFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
