/*
 * Lists the home teasers with each one's layout type. The provider emits them in declaration
 * order.
 */
package com.welnezo.widgets.homefeedteaser.adapter

/**
 * One teaser card of the home carousel; [viewType] picks its layout in [TeaserAdapter].
 */
enum class TeaserData(val viewType: Int) {
    LEASING(0),
    SMYLE(1),
    CAR_SUBSCRIPTION(2),
    TRADE_IN(3)
}
