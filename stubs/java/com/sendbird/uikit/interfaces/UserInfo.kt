// Stand-in for Sendbird UIKit's user info, which is not served to this build.
package com.sendbird.uikit.interfaces

interface UserInfo {
    fun getUserId(): String
    fun getNickname(): String
    fun getProfileUrl(): String
}
