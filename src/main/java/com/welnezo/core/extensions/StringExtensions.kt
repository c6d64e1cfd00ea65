package com.welnezo.core.extensions

/** True when the text is there and holds more than blanks. */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
