package com.welnezo.new_search.ui.components

import com.welnezo.filterui.TypeAware

/** The search parameter keys a filter component covers, one per vehicle type. */
open class ComponentKeys(val keys: TypeAware<String>)
