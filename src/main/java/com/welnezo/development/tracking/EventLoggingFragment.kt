/*
 * Shows the recorded tracking events in a list and lets the user narrow, search and clear them.
 * The fragment loads events from the injected provider into the adapter on resume, and filters
 * them by event title. It passes debounced search text from the toolbar to the adapter's
 * highlight. SettingsSheet is a bottom sheet whose clear and filter actions are plain lambdas that
 * configureSheet sets; onResume finds the sheet again by tag to set them again. Both classes keep
 * Rx subscriptions in a CompositeDisposable that is cleared in onDestroyView.
 */
package com.welnezo.development.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnezo.core.R
import com.welnezo.core.extensions.inflate
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.GlobalComponents
import com.welnezo.core.tracking.tagmanager.logString
import com.welnezo.core.ui.AS24RecyclerView
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.development.configuration.ui.TrackingLogConfiguration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates

class EventLoggingFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var loggerProvider: RecordedEventsProvider

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var eventAdapter: EventTrackingLoggerAdapter

    /**
     * Changing the filter reloads the adapter only when the value actually differs. Null shows
     * every recorded event as a copied list; a title shows only events whose title equals it.
     * Setting the same value again is a no-op.
     */
    private var typeFilter: String? by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new) {
            if (new == null) {
                eventAdapter.events = loggerProvider().recordedEvents.toList()
            } else {
                eventAdapter.events = loggerProvider().recordedEvents
                        .filter { it.title == new }
            }
        }
    }

    private fun configureSheet(settingsSheet: SettingsSheet) {
        // Empties the provider's store and the adapter. If typeFilter is already null, resetting
        // it triggers no reload, so the explicit empty list is what clears the screen.
        settingsSheet.onClearClick = {
            loggerProvider().apply {
                recordedEvents.clear()
            }
            eventAdapter.events = emptyList()
            typeFilter = null
        }
        settingsSheet.onFilterClick = {
            loggerProvider().apply {
                // Titles are deduplicated in first-seen order, so the dialog position maps
                // straight back to a title. For example, titles [a, b, a] give [a, b], and picking
                // position 1 sets the filter to b.
                val types = recordedEvents
                        .map { it.title }
                        .distinct()
                // The dialog is built on the sheet's context because it opens from the sheet;
                // requireContext throws if the sheet is not attached.
                val builder = AlertDialog.Builder(settingsSheet.requireContext())
                builder.setItems(types.toTypedArray()) { _, position ->
                    typeFilter = types[position]
                }
                builder.setCancelable(true)
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
        }
    }

    private fun showSettingsSheet() {
        val settingsSheet = SettingsSheet()
        configureSheet(settingsSheet)
        // This tag must match the one onResume uses to find an already shown sheet.
        settingsSheet.show(supportFragmentManager, "javaClass")
    }

    /**
     * Does nothing if the view or the search field is absent. Each text change emits, with null
     * turned into an empty string. After a 200 ms debounce, quickly typing "abc" gives one
     * highlight, "abc", instead of three.
     */
    private fun wireSearch() {
        view?.findViewById<SearchView>(R.id.toolbar_search)
            ?.apply {

                Observable.create<String> { emitter ->
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText: String?): Boolean {
                            emitter.onNext(newText ?: "")
                            return true
                        }

                        override fun onQueryTextSubmit(query: String?) = false
                    })

                    // Disposing the subscription removes the query listener, so the SearchView
                    // keeps no reference to the emitter.
                    emitter.setCancellable {
                        setOnQueryTextListener(null)
                    }
                }
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventAdapter::highlight::set)
                    .let { disposables += it }
            }
    }

    /**
     * Returns null when there is no container, so no view is created in that case.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.event_tracking_log_fragment)

    /**
     * Clearing here disposes the search subscription and so detaches the query listener from the
     * destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * A sheet restored after recreation comes back with its no-op default lambdas, so its
     * callbacks are set again here. The list is then reloaded in full, without applying
     * typeFilter.
     */
    override fun onResume() {
        super.onResume()
        (supportFragmentManager
            .findFragmentByTag("javaClass") as? SettingsSheet)
            ?.let(::configureSheet)

        eventAdapter.events = loggerProvider().recordedEvents.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AS24RecyclerView>(R.id.event_list)
                .apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = eventAdapter
                }

        view.findViewById<View>(R.id.settings_fab)
                .setOnClickListener { showSettingsSheet() }

        wireSearch()
    }

    override fun toolbarBuilder() =
            FragmentToolbar.decorateToolbar(R.id.toolbar) {
                withTopLeftBackArrowIcon()
            }

    companion object {
        fun newInstance() = EventLoggingFragment()
    }

    /**
     * Its two callbacks default to empty lambdas, so the filter and clear buttons do nothing until
     * the host calls configureSheet.
     */
    @SuppressLint("SetTextI18n")
    class SettingsSheet : BottomSheetDialogFragment() {

        var onClearClick: () -> Unit = {}

        var onFilterClick: () -> Unit = {}

        @Inject
        lateinit var globalComponents: GlobalComponents

        @Inject
        lateinit var schedulingStrategy: SchedulingStrategy

        @Inject
        lateinit var trackingLogConfiguration: TrackingLogConfiguration

        @Inject
        lateinit var debugEventLoggerSetting: DebugEventLoggerSetting

        @Inject
        lateinit var trackingLoggerShakeListener: TrackingLoggerShakeListener

        private val disposables = CompositeDisposable()

        private fun isDebugLoggingEnabled(): Boolean {
            return debugEventLoggerSetting.isActive()
        }

        private fun isTrackingEnabled(): Boolean {
            return trackingLogConfiguration.isActive()
        }

        /**
         * The setting is saved first and the button is redrawn after it. When the view is already
         * gone, only the saved value changes.
         */
        private fun setDebugLoggingEnabled(enabled: Boolean) {
            debugEventLoggerSetting.saveToggleState(enabled)
            updateDebugButton(view, enabled)
        }

        private fun setTrackingEnabled(enabled: Boolean) {
            trackingLogConfiguration.saveToggleState(enabled)
            updateTrackingButton(view, enabled)
        }

        /**
         * The label and the click action follow the current state. Any click also switches
         * tracking off, so at most one mode is active afterwards. For example, with debug off, a
         * click makes debug true and tracking false.
         */
        private fun updateDebugButton(view: View?, enabled: Boolean) {
            view?.findViewById<Button>(R.id.button_enable_debug_logging)?.let { button ->
                if (enabled) {
                    button.text = "Disable debug events collection"
                    button.setOnClickListener {
                        setDebugLoggingEnabled(false)
                        setTrackingEnabled(false)
                    }
                } else {
                    button.text = "Enable debug events collection"
                    button.setOnClickListener {
                        setDebugLoggingEnabled(true)
                        setTrackingEnabled(false)
                    }
                }
            }
        }

        /**
         * This mirrors updateDebugButton: enabling tracking switches debug logging off, and
         * disabling switches both off.
         */
        private fun updateTrackingButton(view: View?, enabled: Boolean) {
            view?.findViewById<Button>(R.id.button_enable_tracking)?.let { button ->
                if (enabled) {
                    button.text = "Disable collection"
                    button.setOnClickListener {
                        setTrackingEnabled(false)
                        setDebugLoggingEnabled(false)
                    }
                } else {
                    button.text = "Enable collection"
                    button.setOnClickListener {
                        setTrackingEnabled(true)
                        setDebugLoggingEnabled(false)
                    }
                }
            }
        }

        /**
         * Injection has to run before super.onAttach so that the injected fields are set before
         * any lifecycle callback uses them.
         */
        override fun onAttach(context: Context) {
            AndroidSupportInjection.inject(this)
            super.onAttach(context)
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.event_tracking_log_settings, container)
        }

        /**
         * Disposes the pending data-layer timer so it cannot write into a destroyed view.
         */
        override fun onDestroyView() {
            disposables.clear()
            super.onDestroyView()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // timer emits once, one second after the view is created. The data-layer text is
            // therefore filled once from globalComponents.value.logString(), and delivered on the
            // strategy's notifier scheduler.
            Observable.timer(1, TimeUnit.SECONDS)
                .map { globalComponents.value.logString() }
                .distinctUntilChanged()
                .observeOn(schedulingStrategy.notifier)
                .subscribe { view.findViewById<TextView>(R.id.data_layer_text).text = it }
                .let { disposables += it }

            view.findViewById<Button>(R.id.button_filter)
                .setOnClickListener {
                    onFilterClick()
                }

            view.findViewById<Button>(R.id.button_clear)
                .setOnClickListener {
                    onClearClick()
                }

            // Toggles the data-layer text between GONE and VISIBLE; any other visibility is
            // treated as visible and becomes GONE.
            view.findViewById<Button>(R.id.button_details)
                .setOnClickListener {
                    view.findViewById<TextView>(R.id.data_layer_text)
                            .apply {
                                visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
                            }
                }

            // The buttons start from the stored settings, so the sheet reflects state saved in
            // earlier sessions.
            updateTrackingButton(view, isTrackingEnabled())
            updateDebugButton(view, isDebugLoggingEnabled())
        }
    }
}
