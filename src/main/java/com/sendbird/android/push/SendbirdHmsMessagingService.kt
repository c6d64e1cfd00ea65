/*
 * Receives HMS push events and forwards them to SendbirdPushHelper. Each incoming message is
 * logged with its data map and passed on with this service. Each new token is logged at dev level
 * and forwarded as is.
 */
package com.sendbird.android.push

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.sendbird.android.internal.log.Logger

class SendbirdHmsMessagingService : HmsMessageService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.i("remoteMessage : ${remoteMessage.dataOfMap}")
        SendbirdPushHelper.onMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        Logger.dev("++ onNewToken : $token")
        SendbirdPushHelper.onNewToken(token)
    }
}
