/*
 * Shows a tappable "use my location" row, and only while the first selected country is a Europe
 * item. The layout is inflated into this frame, and its root is registered with a
 * ToggleHandlerControl, which receives every toggle call. bind supplies the label and the click
 * action. startAnimation pulses the location icon through LocateMeAnimator, and both views are
 * enabled again once stopAnimation pauses that pulse.
 */
package com.welnezo.filterui.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welnezo.core.location.CountryItem
import com.welnezo.filterui.R
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ComponentControl
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.countrycontrol.CountryControl
import com.welnezo.filterui.ui.enableInteraction

class LocalisationControl(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ComponentControl, ToggleHandler<CountryControl.State> {

    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.localisation_control, this)

    /**
     * Declared above the init block on purpose: property initializers and init blocks run in
     * source order, so moving this below would leave it unset when setViewsToToggle runs.
     */
    private val toggleHandler = ToggleHandlerControl<CountryControl.State>()

    init {
        setViewsToToggle(rootView)
    }

    private val locationText: TextView = rootView.findViewById(R.id.use_my_location_text_view)
    private val locateMeView: ConstraintLayout = rootView.findViewById(R.id.locate_me_view)
    private val myLocationImage: ImageView = rootView.findViewById(R.id.my_location_imageview)
    private val animator: LocateMeAnimator = LocateMeAnimator(myLocationImage)

    /**
     * Nothing is disabled here; enable runs from the animator's pause callback, which a later
     * stopAnimation triggers.
     */
    fun startAnimation() = animator.animateFindMeView { enable() }

    fun stopAnimation() = animator.stopAnimation()

    fun bind(
        locationLabel: String,
        onClick: () -> Unit,
    ) {
        locationText.text = locationLabel
        // Each bind replaces the previous listener, so only the latest onClick fires.
        locateMeView.setOnClickListener {
            onClick.invoke()
        }
    }

    fun update(state: CountryControl.State) {
        // first throws NoSuchElementException when no country is selected, so the state must hold
        // at least one.
        val country = state.selectedCountry.first()
        visible(country.isEuropeItem)
    }

    override fun visible(isVisible: Boolean) {
        rootView.isVisible = isVisible
    }

    override fun enable() {
        myLocationImage.enableInteraction(true)
        locateMeView.enableInteraction(true)
    }

    override fun disable() {
        myLocationImage.enableInteraction(false)
        locateMeView.enableInteraction(false)
    }

    override fun setViewsToToggle(vararg views: View) {
        toggleHandler.setViewsToToggle(*views)
    }

    override fun toggle(expanded: Boolean, state: CountryControl.State) {
        toggleHandler.toggle(expanded, state)
    }

    override fun shouldShow(state: CountryControl.State, isExpanded: Boolean): Boolean =
        toggleHandler.shouldShow(state, isExpanded)

    data class Config(
        val countries: TypeAware<List<CountryItem>>
    )
}
