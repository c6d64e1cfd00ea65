/*
 * Puts a vehicle carousel into the home feed and shows it only while its data has items. On attach
 * it gets a view model from the host and configures it with the configuration and the host's
 * refresh trigger. It then displays or removes itself on each emission. Binding hands the view,
 * the view model and the activity to the presenter. detach stops the presenter, the subscription
 * and the view model.
 */
package com.welnezo.widgets.vehicle

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.widgets.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * A home carousel of the vehicles [configuration] brings; displayed while its source has vehicles.
 */
class VehicleWidget(
    private val configuration: VehicleWidgetConfiguration,
    private val viewModelFactory: VmInjectionFactory<VehicleWidgetViewModel>,
    private val presenter: VehicleWidgetPresenter,
    override val viewType: Int,
    override val priority: Int
) : Widget {

    /**
     * Stays hidden until the first emission that has items displays it.
     */
    override val initiallyDisplayed = false
    private var viewModel: VehicleWidgetViewModel? = null
    private val disposables = CompositeDisposable()

    override fun attach(host: Host) {
        // No default is passed, so the host supplies the view model through factory.
        val viewModel = host.getViewModel(viewModelFactory, VehicleWidgetViewModel::class.java, null)
        this.viewModel = viewModel
        viewModel.configure(configuration, host.refreshTrigger)
        // Each emission decides visibility: an empty list removes the widget and any items display
        // it. Repeating the same decision leaves the displayed list unchanged.
        disposables += viewModel.stream.subscribe { data ->
            if (data.items.isEmpty()) host.removeWidget(this) else host.displayWidget(this)
        }
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder {
        val view = parent.inflate(R.layout.vehicle_widget) as VehicleWidgetView
        // Scroll deltas go to the presenter; each new holder adds its own listener.
        view.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = presenter.onScrolled(dx, dy)
        })
        // Requires the fragment to be attached to an activity, otherwise requireActivity throws.
        return ViewHolder(view, lifecycleOwner.requireActivity())
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        val holder = widgetHolder as ViewHolder
        // A holder bound again drops its earlier subscription first.
        presenter.unbind()
        // viewModel is set by attach, so binding before attach throws NullPointerException.
        presenter.bind(configuration, holder.widgetView, viewModel!!, holder.activity)
    }

    override fun detach() {
        presenter.unbind()
        // clear disposes the subscriptions but keeps the container usable, so the next attach can
        // add a new one.
        disposables.clear()
        viewModel?.detach()
    }

    private class ViewHolder(override val widgetView: VehicleWidgetView, val activity: FragmentActivity) :
        Widget.ViewHolder
}
