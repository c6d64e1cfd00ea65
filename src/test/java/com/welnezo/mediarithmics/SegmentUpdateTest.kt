/*
 * Checks the user-segment update. Segments stored on the local backend are fetched with a signed
 * request, but only after consent, and the backend refuses a request with a made-up signature. The
 * backend gets the app's key at start so it can verify the app's signatures. The component is
 * built directly so its executor can be run inline.
 */
package com.welnezo.mediarithmics

import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider
import com.welnezo.stubs.BackendStub
import com.welnezo.usermanagement.As24VisitorToken
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SegmentUpdateTest {
    /**
     * The key from the app's key provider is handed to the backend, so both sides share it.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT,
        MediarithmicsKeyProvider(ApplicationProvider.getApplicationContext()).getKey())

    @After
    fun stop() = backend.stop()

    /**
     * The visitor token ends the path, so the segments are stored for the same visitor the app
     * asks about.
     */
    private fun segmentsUrl() = "http://127.0.0.1:8089/api/mediarithmics/datamarts/null/user_segments/${As24VisitorToken().get()}"

    @Test
    fun withConsentTheSegmentsAreFetchedSignedAndWithoutNothingIsFetchedAndAForgedSignatureIsRefused() = runBlocking {
        AppLauncher.launch()
        OkHttpClient().newCall(Request.Builder().url(segmentsUrl())
            .put("""{"data":[{"segment_id":"12"},{"segment_id":"34"}]}""".toRequestBody()).build()).execute().close()
        // Sends made-up timestamp, key id and signature headers, which the backend answers with
        // 401.
        val forged = Request.Builder().url(segmentsUrl()).header("X-Mics-Ts", "1").header("X-Mics-Key-Id", "null")
            .header("X-Mics-Mac", "Zm9yZ2Vk").build()
        assertEquals(401, OkHttpClient().newCall(forged).execute().use { it.code })
        val component = AppComponentImpl(ApplicationProvider.getApplicationContext())

        component.segmentUpdateExecutor().execute()
        // Without consent the update fetches nothing, and the segments stay an empty string.
        assertEquals("", component.mediarithmicsTargetingContributor().segments)

        component.userSettingsRepository().setConsent(true)
        component.segmentUpdateExecutor().execute()
        // After consent the two stored ids are joined with a comma, in the stored order.
        assertEquals("12,34", component.mediarithmicsTargetingContributor().segments)
    }
}
