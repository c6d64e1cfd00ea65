package com.welnezo.propertycomponents

/**
 * A component's own state, handed to its host as the change the user made.
 */
interface Intention
