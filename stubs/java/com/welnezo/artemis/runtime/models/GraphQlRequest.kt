package com.welnezo.artemis.runtime.models

import kotlinx.serialization.Serializable

/**
 * Stand-in for the GraphQL request of the maker's in-house GraphQL runtime (not served): the
 * operation's name and its variables.
 */
@Serializable
data class GraphQlRequest<V>(val operationName: String, val variables: V?)
