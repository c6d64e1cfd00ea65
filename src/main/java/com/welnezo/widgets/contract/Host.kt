/*
 * Declares the calls a widget makes on the screen that shows it: getting view models, showing and
 * hiding itself, dialogs, snackbars, and a trigger for reloading.
 */
package com.welnezo.widgets.contract

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.material.snackbar.Snackbar
import com.welnezo.core.dagger.VmInjectionFactory
import io.reactivex.Observable

/**
 * What a [Widget] may ask of the screen that shows it.
 */
interface Host {
    /** Emits whenever the widgets should load their data again. */
    val refreshTrigger: Observable<Unit>

    fun <T : ViewModel> getViewModel(factory: VmInjectionFactory<T>, modelClass: Class<T>, default: T?): T

    fun displayWidget(widget: Widget)

    fun removeWidget(widget: Widget)

    fun showDialog(createDialog: (Fragment) -> DialogFragment)

    /**
     * length takes Snackbar's duration constants and defaults to LENGTH_LONG.
     */
    fun snack(message: String, length: Int = Snackbar.LENGTH_LONG)
}
