/*
 * Pairs a country code with a domain ending and a path segment, compared by value.
 */
package com.welnezo.core.ui.utils

data class Host(val country: String, val domain: String, val domainSuffix: String)
