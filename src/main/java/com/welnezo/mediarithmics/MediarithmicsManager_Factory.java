/*
 * Supplies MediarithmicsManager instances by taking a MediarithmicsToggle and a
 * UserSettingsRepository from their providers and handing both to the manager's constructor. The
 * factory keeps no other state, so every get call repeats both lookups.
 */
package com.welnezo.mediarithmics;

import com.welnezo.core.mediarithmics.MediarithmicsToggle;
import com.welnezo.core.tracking.usersettings.UserSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediarithmicsManager_Factory implements Factory<MediarithmicsManager> {
  private final Provider<MediarithmicsToggle> toggleProvider;

  private final Provider<UserSettingsRepository> repositoryProvider;

  public MediarithmicsManager_Factory(Provider<MediarithmicsToggle> toggleProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    this.toggleProvider = toggleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MediarithmicsManager get() {
    // The toggle is fetched before the repository, in the order newInstance takes its parameters.
    // The two types differ, so passing them in the wrong order would fail to compile rather than
    // build a wrongly wired manager.
    return newInstance(toggleProvider.get(), repositoryProvider.get());
  }

  public static MediarithmicsManager_Factory create(Provider<MediarithmicsToggle> toggleProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    return new MediarithmicsManager_Factory(toggleProvider, repositoryProvider);
  }

  public static MediarithmicsManager newInstance(MediarithmicsToggle toggle,
      UserSettingsRepository repository) {
    return new MediarithmicsManager(toggle, repository);
  }
}
