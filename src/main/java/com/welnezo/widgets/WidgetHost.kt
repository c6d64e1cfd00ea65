/*
 * Adapts one fragment to the Host calls the widgets make. Display and remove requests go to the
 * widget view model. View models are scoped to the fragment, dialogs open on its child fragment
 * manager, and messages go to the snackbar.
 */
package com.welnezo.widgets

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.utils.snackbar.NotificationSnackbar
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import io.reactivex.Observable

/**
 * The home screen as the widgets see it: one per view of [fragment]. What the widgets display
 * goes to [viewModel], which the [WidgetPresenter] renders into the container; the widgets load
 * their data once when they are attached to a host.
 */
class WidgetHost(
    private val viewModel: WidgetViewModelImpl<*>,
    @Suppress("UNUSED_PARAMETER") container: WidgetListViewContainer,
    private val fragment: Fragment,
    private val snackbar: NotificationSnackbar,
    private val dialogOpenHelper: DialogOpenHelper
) : Host {

    /**
     * Emits a single Unit and completes, so a widget that reloads on this trigger loads once per
     * host.
     */
    override val refreshTrigger: Observable<Unit> = Observable.just(Unit)

    /**
     * A given default wins. Otherwise the fragment-scoped ViewModelProvider returns the existing
     * modelClass instance or has factory create one, so repeated calls share one view model.
     */
    override fun <T : ViewModel> getViewModel(factory: VmInjectionFactory<T>, modelClass: Class<T>, default: T?): T =
        default ?: ViewModelProvider(fragment, factory)[modelClass]

    override fun displayWidget(widget: Widget) {
        viewModel.display(widget)
    }

    override fun removeWidget(widget: Widget) {
        viewModel.remove(widget)
    }

    override fun showDialog(createDialog: (Fragment) -> DialogFragment) {
        val dialog = createDialog(fragment)
        // The dialog's class name serves as its fragment tag.
        dialogOpenHelper.showDialogFragment(fragment.childFragmentManager, dialog.javaClass.name, dialog)
    }

    override fun snack(message: String, length: Int) {
        snackbar.snack(message, length)
    }
}
