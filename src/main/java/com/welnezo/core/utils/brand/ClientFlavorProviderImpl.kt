/*
 * Injectable provider whose getClientFlavor always builds the flavor from one fixed string.
 */
package com.welnezo.core.utils.brand

import javax.inject.Inject

class ClientFlavorProviderImpl @Inject constructor() : ClientFlavorProvider {

    override fun getClientFlavor(): ClientFlavor = ClientFlavor.from("gebrauchtwagen")
}
