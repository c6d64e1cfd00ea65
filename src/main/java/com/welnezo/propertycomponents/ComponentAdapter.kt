/*
 * Converts host state into a component's state using a configuration built by a suspending call,
 * and writes the result back through merge.
 */
package com.welnezo.propertycomponents

/**
 * Translates between the host's state ([External]) and one component's state ([Internal]).
 */
interface ComponentAdapter<External, Internal, Config> {
    suspend fun configure(): Config

    fun adaptToState(external: External, config: Config): Internal

    /** The host's state with the component's state written into it. */
    fun merge(external: External, internal: Internal, config: Config): External
}
