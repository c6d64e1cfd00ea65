package com.welnezo.push.saleforces

/**
 * An attribute of the Marketing Cloud contact.
 */
data class ContactAttribute(val name: String, val value: String)
