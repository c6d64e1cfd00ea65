/*
 * Implemented by each control's config; the free-text and range configs set hideable to false by
 * default.
 */
package com.welnezo.filterui.ui

/**
 * A control's configuration; a hideable control goes behind the section's "show more".
 */
interface ControlConfig {
    val hideable: Boolean
}
