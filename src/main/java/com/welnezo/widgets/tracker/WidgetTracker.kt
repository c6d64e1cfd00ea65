/*
 * Sends home analytics events whose names include the widget's id or key: a custom event when a
 * widget is displayed, and a tap when its show-more is clicked.
 */
package com.welnezo.widgets.tracker

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks what the home widgets show and what is tapped on them.
 */
class WidgetTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun widgetDisplayed(widgetId: String) {
        // For example, widgetId "recent" gives the event name "widget_displayed_recent".
        eventDispatcher.dispatch(TealiumEvent.Custom("widget_displayed_$widgetId", PageId.HOME, CommonCategory.All))
    }

    fun showMoreClicked(widgetKey: String) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "widget_show_more_$widgetKey"))
    }
}
