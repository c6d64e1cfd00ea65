/*
 * Checks how the experiment client picks a variation and how that variation reaches tracking. A
 * user with no forced variation gets the baseline, and a forced one is returned as the matching
 * variation. After that, each dispatched event carries the variation in the data layer and is also
 * tracked with the experiment SDK.
 */
package com.welnezo.core.experiment

import androidx.test.core.app.ApplicationProvider
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.TealiumTagManagerWrapper
import com.welnezo.favourites.alerts.experiment.PriceDropExperiment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExperimentTest {

    @Test
    fun theUsersVariationGoesIntoTheDataLayerAndAnUnbucketedUserGetsTheBaseline() {
        AppLauncher.launch()
        val component = AppComponentImpl(ApplicationProvider.getApplicationContext())
        // Consent is given first, since the dispatch below is expected to reach the tag manager.
        component.userSettingsRepository().setConsent(true)
        val dispatcher = component.eventDispatcher()
        val client = component.experimentClient()

        assertEquals("abtest-461-baseline", client.getExperimentVariation(PriceDropExperiment, "visitor").key)

        OptimizelyManager.client.forcedVariations["abtest-461-fusepricepush"] = "abtest-461-variant1"
        assertEquals(PriceDropExperiment.VARIATION_1, client.getExperimentVariation(PriceDropExperiment, "visitor"))
        TealiumTagManagerWrapper.instance.trackedEvents.clear()
        dispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "tap"))
        // The expected value is the experiment key with its last hyphen written as an underscore,
        // followed by an underscore and the variation key.
        assertEquals("abtest-461_fusepricepush_abtest-461-variant1",
            TealiumTagManagerWrapper.instance.trackedEvents.single().second["test_var_s176"])
        assertEquals("tap", OptimizelyManager.client.tracked.last())
    }
}
