/*
 * The presenter binds a view together with the card's view model and host, and unbind ends that
 * pairing; the view gets the data plus three tap actions.
 */
package com.welnezo.lastsearch.widget

import com.welnezo.widgets.contract.Host

/**
 * The last-search card: the view shows the data and hands its taps to the given actions.
 */
interface ShowLastSearchWidgetContract {

    interface View {
        fun bind(
            data: LastSearchWidgetData,
            isResumeSearchCard: Boolean,
            saveSearchAction: () -> Unit,
            dismissCardAction: () -> Unit,
            resumeSearchAction: () -> Unit,
        )
    }

    interface Presenter {
        fun bind(view: View, viewModel: SaveLastSearchWidgetViewModel, host: Host)

        fun unbind()
    }
}
