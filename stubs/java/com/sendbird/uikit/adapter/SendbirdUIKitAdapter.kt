// Stand-in for Sendbird UIKit's set-up adapter, which is not served to this build.
package com.sendbird.uikit.adapter

import com.sendbird.android.handler.InitResultHandler
import com.sendbird.uikit.interfaces.UserInfo

abstract class SendbirdUIKitAdapter {
    abstract fun getAppId(): String
    abstract fun getAccessToken(): String?
    abstract fun getUserInfo(): UserInfo
    abstract fun getInitResultHandler(): InitResultHandler
}
