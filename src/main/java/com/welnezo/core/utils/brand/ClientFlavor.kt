/*
 * from looks a flavor up by its key; an unknown key makes first throw NoSuchElementException.
 */
package com.welnezo.core.utils.brand

/**
 * The brand this build of the app is for.
 */
enum class ClientFlavor(private val key: String) {
    GEBRAUCHTWAGEN("gebrauchtwagen");

    companion object {
        fun from(key: String): ClientFlavor = entries.first { it.key == key }
    }
}
