/*
 * A location filter control that pairs a city/zip autocomplete field with a locate-me button.
 * bind() must run before the control is used because it creates the suggestion adapter and the
 * ZipLocationView, and setListener() must run before a suggestion is chosen. update() pushes in a
 * State that sets the field text and supplies the country that suggestions and text reports depend
 * on. Picking a suggestion fetches its geodata through GisService on the given schedulers and
 * passes the coordinates to the listener. Enabling, disabling and toggling act on the same
 * inflated root.
 */
package com.welnezo.search.ui.components.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.CountryItem
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.filterui.R
import com.welnezo.filterui.ui.ComponentControl
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.custom.LocateMeAnimator
import com.welnezo.filterui.ui.enableInteraction
import com.welnezo.search.location.parameter.Wgs84Coordinates
import com.welnezo.ziplocation.api.GisService
import com.welnezo.ziplocation.views.SuggestedLocationAutocompleteAdapter
import com.welnezo.ziplocation.views.ZipLocation
import com.welnezo.ziplocation.views.ZipLocationView
import kotlinx.parcelize.Parcelize

class CityZipControl(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), ComponentControl, ToggleHandler<CityZipControl.State> by ToggleHandlerControl() {

    /**
     * Inflating with this as the root attaches the layout to this control and returns this, so
     * rootView is the control itself.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.city_zip_control, this)
    private val zipInput: AppCompatAutoCompleteTextView = rootView.findViewById(R.id.zip_input)

    // False while update() sets the text, so that programmatic changes are not reported
    private var isUpdatingText = true
    private val locateMeButton: ImageButton = rootView.findViewById(R.id.locate_me_touch_area)
    private val locateMeAnimator = LocateMeAnimator(locateMeButton)

    /**
     * Set only in bind(); reading any lateinit field before bind() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zipLocationView: ZipLocationView

    private lateinit var suggestionAdapter: SuggestedLocationAutocompleteAdapter
    private lateinit var listener: CityZipSelectionListener
    private lateinit var title: String
    private lateinit var gisService: GisService
    private lateinit var schedulingStrategy: SchedulingStrategy

    private var state: State? = null

    init {
        // Toggling is delegated to ToggleHandlerControl, which is given the whole inflated root.
        setViewsToToggle(rootView)
    }

    fun bind(
        config: Config,
        gisService: GisService,
        schedulingStrategy: SchedulingStrategy,
        onTextChanged: (CharSequence) -> Unit,
        onClick: () -> Unit
    ) {
        title = config.title
        this.gisService = gisService
        this.schedulingStrategy = schedulingStrategy

        locateMeButton.setOnClickListener { onClick() }
        // The country is passed as a lambda, so the adapter reads whatever State the latest
        // update() stored, not the state at bind time.
        suggestionAdapter =
            SuggestedLocationAutocompleteAdapter(
                context,
                gisService,
                config.noSuggestions,
                { state?.countryItem }
            )

        zipLocationView = ZipLocationView(
            rootView as ViewGroup,
            title,
            suggestionAdapter,
            onZipTextChanged = { zipText ->
                if (isUpdatingText) {
                    // Typed text is reported only once a State with a countryItem exists; before
                    // the first update(), edits are silently ignored.
                    state?.countryItem?.let { countryItem ->
                        ZipLocation(
                            zipNumber = zipText,
                            countryItem = countryItem
                        )
                            .also { onTextChanged(zipText) }
                    }
                }
            },
            onSuggestionSelected = { suggestion ->
                gisService.getAutocompleteEntityData(
                    suggestion.countryItem.countryEnum,
                    suggestion.entityId
                )
                    .subscribeOn(schedulingStrategy.executor)
                    .observeOn(schedulingStrategy.notifier)
                    .toObservable()
                    .map { geolocation ->
                        geolocation.geoData?.let { geoData ->
                            val longitude = geoData.lon?.toDouble()
                            // Both values are nullable, so a result lacking either coordinate
                            // never reaches the listener.
                            val latitude = geoData.lat?.toDouble()
                            if (longitude != null && latitude != null) {
                                // Requires setListener() to have been called, since listener is
                                // lateinit.
                                listener.onCityZipSuggestionSelected(
                                    Wgs84Coordinates(latitude, longitude),
                                    geolocation.label,
                                    suggestion.countryItem
                                )
                            }
                        }
                        // The keyboard is hidden even when no coordinates were found; errors from
                        // the request are swallowed by the empty error handler.
                        rootView.hideKeyboard()
                    }.subscribe({}, {})
            },
            clearFocusAfterSuggestionSelection = true
        )
    }

    /**
     * Only the text field and the locate-me button are affected; the ZipLocationView is left as it
     * is.
     */
    override fun disable() {
        zipInput.isEnabled = false
        locateMeButton.enableInteraction(false)
    }

    override fun enable() {
        zipInput.isEnabled = true
        locateMeButton.enableInteraction(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun setClickListener(listener: () -> Unit) {

        // On finger lift the caller's callback runs and a click is performed; every other touch
        // event is forwarded to this control's own onTouchEvent, whose result becomes the
        // listener's return value.
        zipInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                listener.invoke()
                performClick()
            } else {
                onTouchEvent(event)
            }
        }
    }

    internal fun setListener(listener: CityZipSelectionListener) {

        this.listener = listener
    }

    internal fun startAnimation() {
        // enable() is handed to the animator as its callback, so the control becomes enabled again
        // through the animator.
        locateMeAnimator.animateFindMeView { enable() }
    }

    internal fun stopAnimation() {
        locateMeAnimator.stopAnimation()
    }

    /**
     * The flag is cleared around setText so the text watcher does not report this change back
     * through onTextChanged.
     */
    internal fun update(state: State) {

        this.state = state
        isUpdatingText = false

        // Text is replaced only when it differs. For example, if the field already shows "10115"
        // and the state holds "10115", neither the text nor the focus is touched; if the state
        // holds null, the field is set and focus is cleared.
        if (zipInput.text.toString() != state.lastValidUserLocationInput) {
            zipInput.setText(state.lastValidUserLocationInput)
            rootView.clearFocus()
        }

        // Restored after the update so that later typing is reported again.
        isUpdatingText = true
    }

    interface CityZipSelectionListener {
        fun onCityZipSuggestionSelected(
            coordinates: Wgs84Coordinates?,
            lastValidUserLocationInput: String?,
            countryItem: CountryItem?
        )
    }

    @Parcelize
    data class Config(
        val title: String,
        val noSuggestions: String,
        override val hideable: Boolean = false
    ) : Parcelable, ControlConfig

    @Parcelize
    data class State(
        val lastValidUserLocationInput: String? = null,
        val userLocationInput: String? = null,
        val coordinates: Wgs84Coordinates? = null,
        val countryItem: CountryItem? = null,
        val countryEnum: CountryEnum? = null,
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = ""
    ) : Parcelable, ControlState {
        /**
         * userLocationInput and countryEnum play no part in validity; only the three listed fields
         * must be non-null.
         */
        fun isValid() = lastValidUserLocationInput != null && coordinates != null && countryItem != null
    }

    override fun visible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden control also takes no layout space.
        rootView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
