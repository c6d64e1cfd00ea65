/*
 * Lists the states a finance overlay can show; so far only a partner type's content.
 */
package com.welnezo.finance.widgetoverlay

import com.welnezo.finance.widgets.type.PartnerTypeMercedes

/**
 * What a finance overlay shows.
 */
sealed interface WidgetOverlayViewStates {
    data class Mercedes(val mercedes: PartnerTypeMercedes) : WidgetOverlayViewStates
}
