/*
 * Advances the teaser carousel on a timer. bindView launches a collection in the caller's scope
 * that calls showNextCard with 0 and then 1, about four seconds apart, and then finishes.
 */
package com.welnezo.widgets.homefeedteaser.widget

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TeaserTimer @Inject constructor() {

    /**
     * The range 0..1 gives exactly two ticks. onEach waits before passing each value on, so the
     * view gets 0 at about 4 s and 1 at about 8 s.
     */
    private suspend fun tickFlow(): Flow<Int> =
        (0..1).asSequence().asFlow().onEach { delay(TimeUnit.SECONDS.toMillis(TEASER_AUTO_SCROLLING_DURATION)) }

    fun bindView(view: TeaserViewContract.View, coroutineScope: CoroutineScope) {

        // The run belongs to the given scope, so cancelling that scope's children stops the ticks.
        coroutineScope.launch {
            tickFlow().collect(TickCollector(view))
        }
    }

    private class TickCollector(
        private val view: TeaserViewContract.View
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // The tick value is passed through unchanged as the card argument.
            view.showNextCard(value)
        }
    }

    private companion object {
        // In seconds.
        const val TEASER_AUTO_SCROLLING_DURATION = 4L
    }
}
