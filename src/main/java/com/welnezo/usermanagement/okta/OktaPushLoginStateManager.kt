/*
 * Reads the device's push enrolment state from OktaDevices on every call and keeps no copy.
 */
package com.welnezo.usermanagement.okta

import com.okta.devices.OktaDevices
import javax.inject.Inject

/**
 * Whether push sign-in is set up on this device.
 */
class OktaPushLoginStateManager @Inject constructor() {
    fun isActive(): Boolean = OktaDevices.enrolled
}
