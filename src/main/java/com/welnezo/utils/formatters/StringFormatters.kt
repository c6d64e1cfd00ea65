package com.welnezo.utils.formatters

/** The trimmed text, or null when nothing is left. */
fun String.trimmedOrNull(): String? = trim().takeIf { it.isNotEmpty() }
