package com.welnezo.core.tracking.gatagmanager

/** Where on a screen an event was triggered. */
enum class Placement { UNKNOWN }
