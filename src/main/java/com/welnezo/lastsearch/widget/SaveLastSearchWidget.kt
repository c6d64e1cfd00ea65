/*
 * Displays a home-screen card for the user's last search that starts hidden and appears only once
 * its view model has something to show. attach stores the host, obtains the view model from it and
 * subscribes to the view model's update stream. Each emission asks the host to display the card,
 * and completion of the stream asks the host to remove it. attach must run before bindViewHolder,
 * because the view model is lateinit and is passed into the holder together with the host and the
 * presenter.
 */
package com.welnezo.lastsearch.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.lastsearch.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class SaveLastSearchWidget(
    private val factory: VmInjectionFactory<SaveLastSearchWidgetViewModel>,
    private val presenter: SaveLastSearchWidgetPresenter
) : Widget {

    override val priority = 7
    override val viewType = R.id.home_widget_save_the_last_search

    /**
     * Stays off screen until the first update arrives in attach.
     */
    override val initiallyDisplayed = false

    private lateinit var viewModel: SaveLastSearchWidgetViewModel
    private var host: Host? = null
    private var subscription: Disposable? = null

    override fun attach(host: Host) {
        this.host = host

        viewModel = host.getViewModel(factory, SaveLastSearchWidgetViewModel::class.java, null)

        subscription = viewModel.observeForUpdates().subscribeBy(
            onComplete = { host.removeWidget(this) },
            onNext = { host.displayWidget(this) })
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        // Binding is skipped while no host has been attached.
        host?.let { host ->
            (widgetHolder as SaveLastSearchWidgetViewHolder).bind(widgetHolder.widgetView, viewModel, host)
        }
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder {
        // The cast requires the layout's root view to be a SaveLastSearchWidgetView, otherwise it
        // throws ClassCastException.
        val view = parent.inflate(
            R.layout.save_last_search_widget_container) as SaveLastSearchWidgetView

        return SaveLastSearchWidgetViewHolder(
            view,
            presenter
        )
    }
}
