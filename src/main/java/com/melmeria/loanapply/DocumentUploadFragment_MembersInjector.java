/*
 * Fills the sharedPreferences field of a DocumentUploadFragment. The value comes either from the
 * stored provider through injectMembers or directly through the static injectSharedPreferences.
 * The provider is kept as given and is only queried during injection.
 */
package com.melmeria.loanapply;

import com.melmeria.di.MyPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentUploadFragment_MembersInjector implements MembersInjector<DocumentUploadFragment> {
  private final Provider<MyPreference> sharedPreferencesProvider;

  public DocumentUploadFragment_MembersInjector(
      Provider<MyPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DocumentUploadFragment> create(
      Provider<MyPreference> sharedPreferencesProvider) {
    return new DocumentUploadFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DocumentUploadFragment instance) {
    // The provider is consulted only here, so its get() must succeed at injection time or
    // injection fails.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(DocumentUploadFragment instance,
      MyPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
