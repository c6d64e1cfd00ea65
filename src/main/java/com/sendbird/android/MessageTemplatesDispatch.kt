/*
 * Two constructors fill the same four fields for two result shapes, and the kind each one sets
 * decides the branch taken on invoke. Kind 0 builds a MessageTemplatesResult from the flag, string
 * and array list and gives it to a MessageTemplatesResultHandler; kind 1 passes the
 * NotificationTemplateList, the cached flag and the request id to a
 * NotificationTemplateListHandler. Both branches pass a null error.
 */
package com.sendbird.android

import com.sendbird.android.channel.NotificationTemplateList
import com.sendbird.android.handler.MessageTemplatesResultHandler
import com.sendbird.android.handler.NotificationTemplateListHandler
import com.sendbird.android.template.MessageTemplatesResult

import java.util.ArrayList

internal class MessageTemplatesDispatch : (Any?) -> Unit {

    constructor(
        string: String,
        list: ArrayList<*>,
        result: Boolean
    ) {
        this.kind = 0
        this.flag = result
        this.message = string
        this.payload = list
    }

    constructor(
        templates: NotificationTemplateList,
        isCached: Boolean,
        requestId: String,
    ) {
        this.kind = 1
        this.payload = templates
        this.flag = isCached
        this.message = requestId
    }

    /**
     * Only 0 and 1 are ever assigned, so the else branch always means the notification-template
     * constructor was used.
     */
    private val kind: Byte
    /**
     * Typed Any? because it holds either an ArrayList or a NotificationTemplateList; the cast in
     * invoke relies on kind matching the constructor that stored it.
     */
    private val payload: Any?
    private val flag: Boolean
    /**
     * Holds the first constructor's string or the second constructor's request id.
     */
    private val message: String

    override operator fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                val handler = p1 as MessageTemplatesResultHandler
                val messageTemplatesResult =
                    MessageTemplatesResult(this.flag, this.message, this.payload as ArrayList<*>)
                handler.onResult(messageTemplatesResult, null)
            }

            else -> {
                val handler = p1 as NotificationTemplateListHandler
                handler.onResult(
                    this.payload as NotificationTemplateList,
                    this.flag,
                    this.message,
                    null
                )
            }
        }
    }
}
