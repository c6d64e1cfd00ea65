package com.welnezo.core.apprate

/**
 * An experience that weighs for asking for an app rating.
 */
enum class PositiveScore { NotesAdd }
