/*
 * Checks the UTM parser's shared result. A link with no utm parameters yields only the organic
 * medium. A link with some utm parameters keeps exactly those and reports one throwable.
 */
package com.welnezo.core.tracking.utm

import android.net.Uri
import com.welnezo.core.utils.logging.ThrowableReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtmParametersParserTest {
    /**
     * Records every reported throwable so the test can count them.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ThrowableReporter() {
        override fun report(throwable: Throwable) {
            reported += throwable
        }
    }

    @Test
    fun aLinkWithoutUtmIsOrganicAndAnIncompleteOneIsReportedButKept() {
        UtmParametersParser.parseUtmAdTrackingParameter(Uri.parse("app://search?make=9"), reporter, false)
        // utmParameters is state on the parser object, replaced by each parse call.
        assertEquals(mapOf("medium" to "organic"), UtmParametersParser.utmParameters)

        UtmParametersParser.parseUtmAdTrackingParameter(Uri.parse("app://search?utm_source=news&utm_term=bmw"), reporter, true)
        assertEquals(mapOf("utm_source" to "news", "utm_term" to "bmw"), UtmParametersParser.utmParameters)
        assertEquals(1, reported.size)
    }
}
