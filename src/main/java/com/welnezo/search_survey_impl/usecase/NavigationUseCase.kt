/*
 * Carries one-off navigation events from the survey to its host through a shared flow without
 * replay.
 */
package com.welnezo.search_survey_impl.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A step the survey's host navigates on. */
sealed interface NavigationEvent

/** The chosen order was confirmed: the host shows the loading screen. */
data object ConfirmClick : NavigationEvent

/** The survey's navigation events, for its host. */
interface NavigationUseCase {
    val navigationEvents: SharedFlow<NavigationEvent>
    suspend fun setNavigationEvent(event: NavigationEvent)
}

/** Passes each event on to the host. */
class NavigationUseCaseImpl @Inject constructor() : NavigationUseCase {
    /**
     * With no replay, an event emitted while nobody is collecting is lost. The buffer of one lets
     * emit return without waiting for a slow collector.
     */
    override val navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    override suspend fun setNavigationEvent(event: NavigationEvent) = navigationEvents.emit(event)
}
