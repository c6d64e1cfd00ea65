// Stand-in for Salesforce Marketing Cloud's push module, which is not served to this build.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.notifications.NotificationManager

class PushModuleInterface {
    val notificationManager = NotificationManager()
}
