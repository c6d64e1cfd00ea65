/*
 * Formats option labels for display; each implementation picks its own text rule.
 */
package com.welnezo.core.business.searchparameters.serialization

/**
 * Formats an option's label for display, such as a mileage with its unit.
 */
interface LabelFormatter {
    fun format(label: String): String
}
