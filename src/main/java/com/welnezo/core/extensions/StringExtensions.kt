package com.welnezo.core.extensions

/** True for a string with at least one character. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
