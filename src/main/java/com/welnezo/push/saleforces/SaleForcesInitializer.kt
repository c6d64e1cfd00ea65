/*
 * Configures the Marketing Cloud SDK with push settings, a notification icon and the intent and
 * channel providers built by SaleForcesProviderFactory. Once the SDK is ready, it registers a
 * listener that asks SaleForcesSegmentationManager whether each incoming message should be
 * displayed. initialize needs the Application and runs configure first. The filter is attached
 * later, inside the requestSdk callback, so it is in place only after that callback runs.
 */
package com.welnezo.push.saleforces

import android.app.Application
import com.welnezo.push.R
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import javax.inject.Inject

class SaleForcesInitializer @Inject constructor(
    private val providerFactory: SaleForcesProviderFactory,
    private val segmentationManager: SaleForcesSegmentationManager
) {

    fun initialize(application: Application) {
        SFMCSdk.configure(
            application,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig
                    .builder()
                    .apply {
                        setApplicationId(APP_ID)
                        setAccessToken("null")
                        setSenderId(SENDER_ID)
                        setMarketingCloudServerUrl(CLOUD_URL)
                        setAnalyticsEnabled(true)
                        // The launch-intent provider decides what a tapped notification opens, and
                        // the channel-id provider supplies the channel id the SDK posts it to.
                        setNotificationCustomizationOptions(
                            NotificationCustomizationOptions.create(
                                R.drawable.ic_notification_android,
                                providerFactory.createIntentProvider(),
                                providerFactory.createNotificationChannelIdProvider()
                            )
                        )
                    }
                    .build(application)
            }
        )
        // requestSdk hands over the configured SDK in a callback, and mp then yields its push
        // module, where the display filter is registered.
        SFMCSdk.requestSdk { sfmcSdk ->
            sfmcSdk.mp { pushModule -> configureNotificationListener(pushModule = pushModule) }
        }
    }

    /**
     * The listener's Boolean result for each message is exactly the segmentation manager's
     * verdict, so all targeting rules live in that class.
     */
    private fun configureNotificationListener(pushModule: PushModuleInterface) = pushModule.notificationManager
        .setShouldShowNotificationListener {
            shouldShowNotification(it)
        }

    private fun shouldShowNotification(notificationMessage: NotificationMessage): Boolean =
        segmentationManager.shouldMessageBeShown(notificationMessage)

    private companion object {
        const val SENDER_ID = "YOUR_SENDER_ID"
        const val APP_ID = "YOUR_APP_ID"
        const val CLOUD_URL = "https://marketing-cloud.example/"
    }
}
