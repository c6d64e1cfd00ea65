/*
 * Dagger module supplying a data-layer component that carries the locale's country code.
 */
package com.welnezo.core.tracking.gatagmanager

import com.welnezo.core.location.As24Locale
import com.welnezo.core.tracking.GoogleAnalyticsConfiguration
import dagger.Module
import dagger.Provides

/** Provides the Google Analytics data layer's parts. */
@Module
class GAComponentsModule {
    /** The market's country code. */
    @Suppress("UNUSED_PARAMETER")
    @Provides
    fun provideLocaleComponent(locale: As24Locale, configuration: GoogleAnalyticsConfiguration): GADataLayerComponent =
        object : GADataLayerComponent {
            // The country code is read once, when the map is built, so a later locale change is
            // not reflected in this component.
            override val value = mapOf<String, Any?>("country" to locale.countryCode)
        }
}
