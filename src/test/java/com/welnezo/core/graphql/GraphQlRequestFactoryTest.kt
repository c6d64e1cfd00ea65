/*
 * Checks the Rx adapter of the GraphQL request factory: a built request is emitted as the Single's
 * value, and an exception from the suspend builder becomes the Single's error instead of being
 * thrown.
 */
package com.welnezo.core.graphql

import com.welnezo.artemis.runtime.models.GraphQlRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class GraphQlRequestFactoryTest {
    private val factory = object : GraphQlRequestFactory {
        override suspend fun <V> buildRequest(variables: V?, name: String): GraphQlRequest<V> =
            if (name.isEmpty()) error("no operation") else GraphQlRequest(name, variables)
    }

    @Test
    fun theRequestIsBuiltForRxCallersAndABuildFailureBecomesTheSinglesError() {
        assertEquals(GraphQlRequest("search", 9), factory.getRequest(9, "search").blockingGet())
        factory.getRequest(9, "").test().await().assertError(IllegalStateException::class.java)
    }
}
