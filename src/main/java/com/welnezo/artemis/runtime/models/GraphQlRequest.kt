package com.welnezo.artemis.runtime.models

import kotlinx.serialization.Serializable

/**
 * A GraphQL request: the named operation of the backend and its variables.
 */
@Serializable
data class GraphQlRequest<V>(val operationName: String, val variables: V?)
