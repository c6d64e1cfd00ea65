/*
 * Home-screen widget that shows the playlist. attach gets the view model from the host.
 * createViewHolder inflates the playlist view and starts loading items. bindViewHolder subscribes
 * the holder to the view model's state flow. attach must run first, because the other two read the
 * lateinit view model. Each bind and detach clears the shared CompositeDisposable, so at most one
 * state subscription is live at a time.
 */
package com.welnezo.home.playlist

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.home.R
import com.welnezo.home.playlist.presentation.PlaylistWidgetViewModel
import com.welnezo.home.playlist.ui.PlaylistClickListener
import com.welnezo.home.playlist.ui.PlaylistHomeView
import com.welnezo.home.playlist.ui.PlaylistWidgetViewHolder
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable

class PlaylistWidget @Inject constructor(
    private val injectingFactory: VmInjectionFactory<PlaylistWidgetViewModel>,
    private val playlistClickListener: PlaylistClickListener,
    private val schedulingStrategy: SchedulingStrategy,
) : Widget {

    override val initiallyDisplayed = true
    @get:IdRes
    override val viewType: Int = R.id.home_widget_playlist
    override val priority: Int = 2

    private lateinit var viewModel: PlaylistWidgetViewModel
    private val disposables = CompositeDisposable()

    override fun attach(host: Host) {
        viewModel = host.getViewModel(injectingFactory, PlaylistWidgetViewModel::class.java, null)
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        // Clearing first stops an earlier bind from still pushing state into a previous holder.
        disposables.clear()
        disposables += viewModel.stateFlow
            .asObservable()
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribe { state -> (widgetHolder as PlaylistWidgetViewHolder).bind(state) }
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder {
        val widgetView = parent.inflate(R.layout.playlist_view) as PlaylistHomeView
        val widgetViewHolder = PlaylistWidgetViewHolder(widgetView, playlistClickListener)
        // Loading starts once for each created holder rather than on every bind.
        viewModel.loadItems()
        return widgetViewHolder
    }

    override fun detach() {
        disposables.clear()
    }
}
