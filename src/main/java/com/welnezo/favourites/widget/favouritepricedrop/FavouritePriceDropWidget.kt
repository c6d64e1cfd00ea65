/*
 * Shows a favourite item whose price has dropped as a widget on a host screen, and adds or removes
 * itself as that item appears or goes away. attach gets the view model from the host, hooks it to
 * the host's refresh trigger and watches its stream to call displayWidget or removeWidget.
 * createViewHolder inflates the view and pairs it with the presenter. bindViewHolder then hands
 * the view, view model, fragment manager and activity to the presenter's bind. attach must run
 * before bindViewHolder, and detach releases the presenter and the stream subscription.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.favourites.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class FavouritePriceDropWidget(
        private val injectingFactory: VmInjectionFactory<FavouritePriceDropWidgetViewModel>,
        private val presenter: FavouritePriceDropContract.Presenter) : Widget {

    override var initiallyDisplayed: Boolean = false
        private set
    override val viewType: Int = R.id.home_widget_favourite_with_price_dropped
    override val priority: Int = 9
    /**
     * Set only in attach, so calling bindViewHolder before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FavouritePriceDropWidgetViewModel
    private val disposables = CompositeDisposable()

    override fun attach(host: Host) {
        viewModel = host.getViewModel(
                factory = injectingFactory,
                modelClass = FavouritePriceDropWidgetViewModel::class.java,
                default = null)
        viewModel.bindToRefresh(refresh = host.refreshTrigger)
        // When the stream completes, the widget is taken off the host.
        disposables += viewModel.stream
                .doOnComplete { host.removeWidget(this@FavouritePriceDropWidget) }
                .doOnNext {
                    // An empty Optional means there is no item to show, so the widget is removed;
                    // a present item shows it.
                    if (!it.isPresent) {
                        host.removeWidget(this@FavouritePriceDropWidget)
                    } else {
                        host.displayWidget(this@FavouritePriceDropWidget)
                    }
                }
                .subscribe()
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        // The cast only succeeds for holders built by createViewHolder; any other holder type
        // throws ClassCastException.
        with(widgetHolder as FavouritePriceDropViewHolder) {
            // bind resolves to the presenter through the holder's interface delegation.
            bind(widgetView, viewModel, fragmentManager, activity)
        }
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder {
        val view = parent.inflate(R.layout.favourite_with_price_dropped_view)
                as FavouritePriceDropHomeView
        return FavouritePriceDropViewHolder(
                view,
                presenter,
                lifecycleOwner.parentFragmentManager,
                lifecycleOwner.requireActivity())
    }

    override fun detach() {
        presenter.unbind()
        // clear rather than dispose keeps the composite usable if attach runs again.
        disposables.clear()
    }

    /**
     * Forwards every Presenter call to the given presenter, so the holder can be used as the
     * presenter.
     */
    private inner class FavouritePriceDropViewHolder(
            override val widgetView: FavouritePriceDropHomeView,
            private val delegate: FavouritePriceDropContract.Presenter,
            val fragmentManager: FragmentManager?,
            val activity: FragmentActivity?)
        : Widget.ViewHolder, FavouritePriceDropContract.Presenter by delegate
}
