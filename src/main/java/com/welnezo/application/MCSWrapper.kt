/*
 * Keeps the MCSTracker SDK set up for the current user. initialise does the first setup, and two
 * collectors started at construction keep the SDK current afterwards: each settings change reruns
 * the full setup, while each login state change only pushes the new account id. All work runs on
 * the external default scope, so calls return before the SDK is ready. collectLatest cancels an
 * unfinished handler when a newer value arrives.
 */
package com.welnezo.application

import android.content.Context
import com.welnezo.core.R
import com.welnezo.core.ads.AAIDProvider
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.mediarithmics.MediarithmicsTrackingTestBucketToggle
import com.welnezo.core.mediarithmics.MediarithmicsTrackingToggle
import com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.tracking.TelemetryLogsFeature
import com.welnezo.mcs.MCSTracker
import com.welnezo.usermanagement.As24VisitorToken
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.authentication.userstate.UserState
import com.welnezo.usermanagement.authentication.userstate.UserStateChangeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

class MCSWrapper @Inject constructor(
    private val testBucketToggle: MediarithmicsTrackingTestBucketToggle,
    private val trackingToggle: MediarithmicsTrackingToggle,
    private val userStateChangeProvider: UserStateChangeProvider,
    private val userAccountManager: UserAccountManager,
    private val adIdProvider: AAIDProvider,
    private val visitorToken: As24VisitorToken,
    private val context: Context,
    private val settings: UserSettingsRepository,
    private val throwableReporter: ThrowableReporter,
    private val externalScope: ExternalScope,
    private val telemetryLogsFeature: TelemetryLogsFeature,
    private val keyProvider: MediarithmicsKeyProvider
) {

    /**
     * Both subscriptions start as soon as the instance is built, not when initialise is called, so
     * a state or settings change that arrives before initialise is already handled.
     */
    init {
        externalScope.defaultScope.launch {
            userStateChangeProvider.userState
                .asFlow()
                .collectLatest { onAuthStateChange(context, it) }
        }

        externalScope.defaultScope.launch {
            // The emitted settings value is ignored. Each emission only reruns initSDK, which
            // reads every id again.
            settings.changes.asFlow().collectLatest { initSDK() }
        }
    }

    fun initialise() {
        externalScope.defaultScope.launch {
            // runCatching inside the launched coroutine catches a failure of this first setup and
            // reports it.
            runCatching {
                initSDK()
            }.onFailure {
                throwableReporter.report(it)
            }
        }
    }

    // Initialises the Mediarithmics SDK with the current user and advertising ids
    private suspend fun initSDK() {
        // The test bucket toggle chooses which application id resource is used. It is checked on
        // every setup, so a toggle change takes effect at the next rerun.
        val applicationId = context.getString(
            if (testBucketToggle.isActive()) {
                R.string.mediarithmics_applicatioId_test_bucket
            } else {
                R.string.mediarithmics_applicatioId
            }
        )

        val datamartId = context.getString(R.string.mediarithmics_datamartId)
        val keyId = context.getString(R.string.mediarithmics_keyId)
        val qaKey = keyProvider.getKey()
        val isActive = telemetryLogsFeature.isActive()
        val compartmentId = context.getString(R.string.mediarithmics_compartmentId)
        val unauthorisedCompartmentId = context.getString(R.string.mediarithmics_compartmentId_unauthorised)
        // The customer id can be null here, either from missing user data or a missing id, and
        // normalizeUserAccountId still returns a String.
        val currentUserAccountId: String =
            normalizeUserAccountId(userAccountManager.getCurrentUserData()?.customerId)
        // When no advertising id is available, the account id resource is sent as the agent id
        // instead.
        val adIdProviderResult =
            adIdProvider.provideAdvertisementId() ?: context.getString(R.string.mediarithmics_accountId)
        val mediarithmicsUserId: String = visitorToken.get()

        MCSTracker.initialise(
            context = context,
            branding = "gebrauchtwagen",
            datamartId = datamartId,
            applicationId = applicationId,
            keyId = keyId,
            QAKey = qaKey,
            shouldEnableLogs = isActive,
            compartmentId = compartmentId,
            unauthorizedCompartmentId = unauthorisedCompartmentId,
            userAccountId = currentUserAccountId,
            userAgentId = adIdProviderResult,
            userAgentIdAuthorized = mediarithmicsUserId
        )
    }

    /**
     * Only a LoggedIn state carries a customer id. Any other state sets the account id to an empty
     * string. The context argument is the injected context passed in from init.
     */
    private fun onAuthStateChange(context: Context, state: UserState) {
        val userAccountId = if (state is UserState.LoggedIn) {
            normalizeUserAccountId(state.customerId)
        } else {
            ""
        }
        MCSTracker.updateUserAccountId(context, userAccountId)
    }
}
