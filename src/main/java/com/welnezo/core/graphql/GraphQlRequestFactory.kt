/*
 * Builds named GraphQL requests: implementers supply the suspend builder, and getRequest wraps it
 * in an RxJava Single for Rx callers.
 */
package com.welnezo.core.graphql

import com.welnezo.artemis.runtime.models.GraphQlRequest
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

interface GraphQlRequestFactory {
    fun <V> getRequest(variables: V?, name: String): Single<GraphQlRequest<V>> =
        rxSingle { buildRequest(variables, name) }

    suspend fun <V> buildRequest(variables: V?, name: String): GraphQlRequest<V>
}
