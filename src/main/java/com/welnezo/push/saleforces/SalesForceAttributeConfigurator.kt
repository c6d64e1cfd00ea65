/*
 * Sets one name-value attribute on the Marketing Cloud contact once the SDK hands out its instance
 * through requestSdk.
 */
package com.welnezo.push.saleforces

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import javax.inject.Inject

/**
 * Sets attributes of the user's Marketing Cloud contact.
 */
class SalesForceAttributeConfigurator @Inject constructor() {
    fun updateContactAttributes(attribute: ContactAttribute) =
        SFMCSdk.requestSdk { it.identity.setProfileAttribute(attribute.name, attribute.value) }
}
