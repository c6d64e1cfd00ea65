/*
 * Each implementation redraws its part of the form from a whole FullRegistrationState.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import com.welnezo.ui.fragments.registration.FullRegistrationState

/**
 * One section of the registration screen, redrawn for every state.
 */
interface FullRegViewContainer {
    fun update(state: FullRegistrationState)
}
