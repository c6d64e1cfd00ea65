/*
 * DevelopmentFragment calls create to build a new fragment each time the screen is opened.
 */
package com.welnezo.development

import androidx.fragment.app.Fragment

/**
 * One developer screen of the list: its [name] and how it is made.
 */
abstract class SettingsScreen(val name: String) {
    abstract fun create(): Fragment
}
