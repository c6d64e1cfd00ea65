/*
 * Implementations decide the build's brand, returning one ClientFlavor such as GEBRAUCHTWAGEN.
 */
package com.welnezo.core.utils.brand

/**
 * Tells which brand this build is for.
 */
interface ClientFlavorProvider {
    fun getClientFlavor(): ClientFlavor
}
