// Stand-in for Salesforce Marketing Cloud's push message, which is not served to this build.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(
    private val customKeys: Map<String, String> = emptyMap(),
    private val url: String? = null,
    private val payload: Map<String, String>? = null,
) {
    fun customKeys() = customKeys
    fun url() = url
    fun payload() = payload
}
