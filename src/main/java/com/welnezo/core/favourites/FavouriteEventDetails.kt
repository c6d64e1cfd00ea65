package com.welnezo.core.favourites

import com.welnezo.core.tracking.gatagmanager.Placement

/** How, where and why a favourite was added, for tracking. */
data class FavouriteEventDetails(val method: Method, val placement: Placement, val trigger: FavouriteAddEventTrigger)

/** Whether the user or the app added the favourite. */
enum class Method { AUTOMATIC }

/** What led to adding the favourite. */
enum class FavouriteAddEventTrigger { OTHER }
