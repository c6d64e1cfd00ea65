/*
 * Registers a Comscore publisher client and starts Comscore analytics once consent allows it.
 * initialise must run first and hands back this object as the builder only on success. start then
 * watches consent changes in the external default scope and passes each distinct consent value to
 * a private collector that calls Analytics.start.
 */
package com.welnezo.core.tracking.partners.comscore

import android.content.Context
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.core.utils.DebugLog
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.feature_toggle.api.ConfigurationProvider
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class ComscoreWrapperImpl(
    configurationProvider: ConfigurationProvider,
    private val throwableReporter: ThrowableReporter,
    private val consentSettings: UserSettingsRepository,
    private val externalScope: ExternalScope
) : ComscoreWrapper, ComscoreWrapper.Builder {

    /**
     * Read on first access and then kept, so initialise and the collector share one config
     * snapshot and later configuration updates are not seen.
     */
    private val comscoreConfig by lazy { configurationProvider.latest().partners.tracking.comscore }

    /**
     * @return this builder if Comscore is enabled, has a publisher id and the PublisherConfiguration
     * could be registered, null otherwise.
     */
    override fun initialise(): ComscoreWrapper.Builder? {

        val comscorePublisherId = comscoreConfig.publisherId

        // An empty publisher id or a disabled flag returns early, before any SDK call, so nothing
        // gets registered.
        if (comscorePublisherId.isEmpty() ||
            !comscoreConfig.isEnabled
        ) {
            return null
        }

        return try {
            val publisherConfig = PublisherConfiguration.Builder()
                .publisherId(comscoreConfig.publisherId)
                .build()
            Analytics.getConfiguration().addClient(publisherConfig)
            this
        } catch (e: Throwable) {
            throwableReporter.report(e)
            null
        }
    }

    override fun start(context: Context) {
        externalScope.defaultScope.launch {
            consentSettings.changes
                .asFlow()
                .map { consentSettings.comscoreEnabled }
                .distinctUntilChanged()
                .collect(ComscoreConsentCollector(this@ComscoreWrapperImpl, this, context))
        }
    }


    // Starts Comscore analytics once consent is given and Comscore is enabled
    private class ComscoreConsentCollector(
        private val impl: ComscoreWrapperImpl,
        private val scope: CoroutineScope,
        private val context: Context
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleConsentChange(value)
        }

        suspend fun handleConsentChange(value: Boolean) {
            // Consent alone is not enough, because the cached config flag must also be on; a value
            // of false does nothing here.
            if (value && impl.comscoreConfig.isEnabled) {
                try {
                    Analytics.start(context)
                    DebugLog.d(impl.javaClass.simpleName, "comscore started")
                } catch (e: Throwable) {
                    impl.throwableReporter.report(e)
                }
            }
        }
    }
}
