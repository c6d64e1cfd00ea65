/*
 * Keeps the injected set of widgets and publishes the displayed subset through a BehaviorSubject,
 * always sorted by priority, highest first. Attaching publishes the initially displayed widgets,
 * then attaches every widget, and each widget may display or remove itself. display and remove are
 * synchronized, so concurrent calls do not lose one another's change.
 */
package com.welnezo.widgets

import androidx.lifecycle.ViewModel
import com.welnezo.widgets.contract.Widget
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Holds the home feed's widgets and which of them are displayed, highest [Widget.priority]
 * first. It outlives the fragment's view, so the widgets are attached again to each new view.
 */
class WidgetViewModelImpl<W : Widget> @Inject constructor(
    private val widgets: Set<@JvmSuppressWildcards W>
) : ViewModel() {

    private val displayed = BehaviorSubject.createDefault<List<W>>(emptyList())

    /**
     * Drops a list equal to the last one, so repeating the same display or removal causes no
     * render.
     */
    val displayedWidgets: Observable<List<W>> = displayed.distinctUntilChanged()

    /** Shows the widgets that start displayed, attaches every widget to [host], then runs [action]. */
    fun attachWidgetsWithAction(host: WidgetHost, action: () -> Unit) {
        // Publishing before attaching resets the list, so each new view starts from the initially
        // displayed widgets before the widgets' streams change it.
        publish(widgets.filter { it.initiallyDisplayed })
        widgets.forEach { it.attach(host) }
        action()
    }

    @Synchronized
    fun display(widget: Widget) {
        val current = displayed.value.orEmpty()
        // Only widgets of the injected set are accepted, matched by identity, and a displayed
        // widget is not added twice. Example: displaying B (priority 5) while [A 9, C 1] shows
        // publishes [A 9, B 5, C 1].
        widgets.find { it === widget }?.takeIf { it !in current }?.let { publish(current + it) }
    }

    @Synchronized
    fun remove(widget: Widget) {
        // Removing a widget that is not displayed publishes an equal list, which
        // distinctUntilChanged drops.
        publish(displayed.value.orEmpty().filterNot { it === widget })
    }

    fun detachWidgets() {
        widgets.forEach { it.detach() }
    }

    private fun publish(list: List<W>) {
        // sortedByDescending is stable, so widgets of equal priority keep their order in the list.
        displayed.onNext(list.sortedByDescending { it.priority })
    }
}
