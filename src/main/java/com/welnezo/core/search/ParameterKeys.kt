package com.welnezo.core.search

/** The key without its service type, e.g. "cars:address:radius" gives "address:radius". */
fun String.stripServiceType(): String = substringAfter(':')
