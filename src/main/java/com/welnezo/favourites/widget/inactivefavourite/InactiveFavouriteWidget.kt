/*
 * Connects the inactive-favourite card to the home widget host. attach gets the view model from
 * the host, ties it to the host's refresh trigger and asks the host to show or remove the widget
 * as the state stream emits. createViewHolder inflates the card view and pairs it with the shared
 * presenter. bindViewHolder then hands that view and the view model to the presenter.
 */
package com.welnezo.favourites.widget.inactivefavourite

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.favourites.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class InactiveFavouriteWidget(
    private val injectingFactory: VmInjectionFactory<InactiveFavouriteWidgetViewModel>,
    private val presenter: InactiveFavouriteWidgetContract.Presenter,
    private val backgroundScheduler: Scheduler = Schedulers.computation()
) : Widget {

    /**
     * Starts hidden, and appears only after the stream emits an Item state.
     */
    override val initiallyDisplayed: Boolean
        get() = false
    override val priority: Int
        get() = 8

    override val viewType = R.id.home_widget_favourite

    /**
     * Assigned in attach, so bindViewHolder fails if it runs before attach.
     */
    private lateinit var viewModel: InactiveFavouriteWidgetViewModel

    private val disposables = CompositeDisposable()

    override fun attach(host: Host) {
        viewModel = host.getViewModel(injectingFactory, InactiveFavouriteWidgetViewModel::class.java, null)
        viewModel.bindToRefresh(host.refreshTrigger)

        // Show or hide the widget depending on the state emitted by the view model
        disposables += viewModel.stream
            .subscribeOn(backgroundScheduler)
            .doOnComplete { host.removeWidget(this) }
            .doOnNext { state ->
                when (state) {
                    is Item -> host.displayWidget(this)
                    is Empty -> host.removeWidget(this)
                }
            }
            .subscribe()
    }

    override fun detach() {
        // clear disposes the stream subscription but leaves the container reusable for a later
        // attach.
        disposables.clear()
        presenter.unbind()
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        // The cast only holds for holders built by createViewHolder.
        val holder = widgetHolder as PresenterViewHolder
        holder.bind(holder.widgetView, viewModel)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        lifecycleOwner: Fragment
    ): Widget.ViewHolder {
        val widgetView = parent.inflate(
            R.layout.inactive_favourite_view
        ) as InactiveFavouriteHomeView
        return PresenterViewHolder(widgetView, presenter)
    }

    /**
     * The presenter interface is delegated, so each holder's bind calls go to the one shared
     * presenter.
     */
    private inner class PresenterViewHolder(
        override val widgetView: InactiveFavouriteHomeView,
        private val delegate: InactiveFavouriteWidgetContract.Presenter
    ) : Widget.ViewHolder,
        InactiveFavouriteWidgetContract.Presenter by delegate
}
