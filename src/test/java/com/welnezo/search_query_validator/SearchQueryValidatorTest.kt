/*
 * Checks the search-query validator repository against a local backend stub. The test first posts
 * to the stub which options it offers for a filter. It then validates a query string and expects a
 * single sub-query that pairs make and model with the filters whose values were not offered. Once
 * the stub is stopped, validation returns null.
 */
package com.welnezo.search_query_validator

import androidx.test.core.app.ApplicationProvider
import com.welnezo.application.AppComponentImpl
import com.welnezo.search_query_validator.service.QueryValidationResponse.InvalidFilters
import com.welnezo.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchQueryValidatorTest {
    private val repository = AppComponentImpl(ApplicationProvider.getApplicationContext()).searchQueryValidatorRepository()

    @Test
    fun backendNamesTheFiltersWhoseSelectionItDoesNotOfferAndNoAnswerGivesNull() = runBlocking {
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        try {
            // Registers B and D as the only fuel options. The response is closed unread because
            // only its effect on the stub matters.
            val request = Request.Builder().url("http://127.0.0.1:8089/api/search-filters")
                .post("""{"filter":"fuel","options":["B","D"]}""".toRequestBody()).build()
            OkHttpClient().newCall(request).execute().close()

            // fuel=B is offered and fuel=X is not, so only X is reported for fuel. gear has no
            // registered options, so its A is reported as invalid too.
            val subQuery = repository.validateQuery("make=9&model=1624&fuel=B&fuel=X&gear=A")!!
                .data.subQueriesWithInvalidFilters!!.single()
            assertEquals("9" to "1624", subQuery.make to subQuery.model)
            assertEquals(listOf(InvalidFilters("fuel", listOf("X")), InvalidFilters("gear", listOf("A"))), subQuery.invalidFilters)
        } finally {
            backend.stop()
        }
        // This runs after stop, so no server answers and the repository yields null instead of
        // throwing.
        assertNull(repository.validateQuery("fuel=B"))
    }
}
