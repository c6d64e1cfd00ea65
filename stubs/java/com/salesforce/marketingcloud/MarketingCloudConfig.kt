// Stand-in for Salesforce Marketing Cloud's push configuration, which is not served to this build:
// it keeps the notification options the app sets.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig(val notificationCustomizationOptions: NotificationCustomizationOptions?) {
    class Builder {
        private var options: NotificationCustomizationOptions? = null
        /**
         * These setters drop their values; the SDK's builder keeps them in the config.
         */
        fun setApplicationId(id: String) = this
        fun setAccessToken(token: String) = this
        fun setSenderId(id: String) = this
        fun setMarketingCloudServerUrl(url: String) = this
        fun setAnalyticsEnabled(enabled: Boolean) = this
        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) = apply { this.options = options }
        fun build(context: Context) = MarketingCloudConfig(options)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
