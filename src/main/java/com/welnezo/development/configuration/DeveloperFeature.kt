package com.welnezo.development.configuration

/** A switch offered on the developer screens. */
interface DeveloperFeature
