package com.welnezo.core.async

/**
 * Work an activity runs that may ask the user for a runtime permission.
 */
interface ActivityPermissionTask
