/*
 * Supplies PushPromptPreferences from PushPromptModule alone, with no other dependency. get()
 * delegates to the static method, which calls the module and rejects null. No scope is recorded,
 * and nothing is cached, so each get() asks the module for preferences again.
 */
package com.welnezo.core.pushnotificationprompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushPromptModule_ProvidePushPromptPreferences$core_gebrauchtwagenReleaseFactory implements Factory<PushPromptPreferences> {
  private final PushPromptModule module;

  public PushPromptModule_ProvidePushPromptPreferences$core_gebrauchtwagenReleaseFactory(
      PushPromptModule module) {
    this.module = module;
  }

  @Override
  public PushPromptPreferences get() {
    return providePushPromptPreferences$core_gebrauchtwagenRelease(module);
  }

  public static PushPromptModule_ProvidePushPromptPreferences$core_gebrauchtwagenReleaseFactory create(
      PushPromptModule module) {
    return new PushPromptModule_ProvidePushPromptPreferences$core_gebrauchtwagenReleaseFactory(module);
  }

  public static PushPromptPreferences providePushPromptPreferences$core_gebrauchtwagenRelease(
      PushPromptModule instance) {
    // Throws a NullPointerException rather than returning null preferences.
    return Preconditions.checkNotNullFromProvides(instance.providePushPromptPreferences$core_gebrauchtwagenRelease());
  }
}
