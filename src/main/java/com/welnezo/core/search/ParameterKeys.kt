package com.welnezo.core.search

import com.welnezo.core.types.ServiceType

/** The key without its service type, e.g. "cars:address:radius" gives "address:radius". */
fun String.stripServiceType(): String = substringAfter(':')

/** [key] of this service type, e.g. BIKE and "cars:address:radius" give "bikes:address:radius". */
fun ServiceType.replaceWithCurrent(key: String): String = "$typeString:${key.stripServiceType()}"

/** [key] without its service type, as [String.stripServiceType]. */
@JvmName("stripServiceTypeOf")
fun stripServiceType(key: String): String = key.stripServiceType()
