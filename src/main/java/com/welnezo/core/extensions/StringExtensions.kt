package com.welnezo.core.extensions

/** True for a string with at least one character. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
/** True when the text is there and holds more than blanks. */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
