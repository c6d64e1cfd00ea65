package com.welnezo.core.graphql

import com.welnezo.artemis.runtime.models.GraphQlError

/**
 * A GraphQL response that came back with errors.
 */
class GraphQlException(val errors: List<GraphQlError>) : Exception(errors.joinToString { it.message })
