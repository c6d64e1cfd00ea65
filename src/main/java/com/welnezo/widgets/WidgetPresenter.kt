/*
 * Connects a widget view model to the list container for the life of one view. bind subscribes the
 * container to the displayed widgets on the main thread. unbind disposes that subscription,
 * detaches the widgets and clears the adapter. The fields keep what unbind needs, so bind and
 * unbind must alternate.
 */
package com.welnezo.widgets

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Renders the displayed widgets into the list while a view is bound, and detaches the widgets
 * when it goes.
 */
class WidgetPresenter @Inject constructor() {
    private var subscription: Disposable? = null
    private var recyclerView: RecyclerView? = null
    private var viewModel: WidgetViewModelImpl<*>? = null

    fun bind(container: WidgetListViewContainer, recyclerView: RecyclerView, viewModel: WidgetViewModelImpl<*>) {
        this.recyclerView = recyclerView
        this.viewModel = viewModel
        // The BehaviorSubject replays its latest list, so the container renders the current
        // widgets at once.
        subscription = viewModel.displayedWidgets
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(container::render)
    }

    fun unbind() {
        subscription?.dispose()
        subscription = null
        // The view model lives on, so detaching here lets widgets drop work tied to the old view.
        // The next attachWidgetsWithAction attaches them again.
        viewModel?.detachWidgets()
        viewModel = null
        // Dropping the adapter releases the widget views of the destroyed screen.
        recyclerView?.adapter = null
        recyclerView = null
    }
}
