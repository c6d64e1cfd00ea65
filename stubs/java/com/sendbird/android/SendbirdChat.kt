// Stand-in for Sendbird's chat SDK, which is not served to this build: it keeps the chat users
// (nickname, metadata, push tokens) on the device, in the preferences, and connects a user by its
// id without any network.
package com.sendbird.android

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.User

object SendbirdChat {
    private var users: SharedPreferences? = null

    var currentUser: User? = null
        private set

    /** A new start has no connected user. */
    fun init(appId: String, context: Context) {
        users = context.getSharedPreferences("sendbird_chat", Context.MODE_PRIVATE)
        currentUser = null
    }

    /**
     * Unlike the SDK, which can fail on its server or an access token, this fails only before
     * init.
     */
    fun connect(userId: String, handler: (User?, SendbirdException?) -> Unit) {
        val store = users ?: return handler(null, SendbirdException("SendbirdChat is not initialised"))
        currentUser = User(userId, store)
        handler(currentUser, null)
    }

    fun updateCurrentUserInfo(nickname: String, metaData: Map<String, String>, handler: (SendbirdException?) -> Unit) =
        editCurrentUser(handler) { id ->
            putString("$id.nickname", nickname)
            metaData.forEach { (key, value) -> putString("$id.meta.$key", value) }
        }

    fun registerPushToken(token: String, handler: (SendbirdException?) -> Unit) =
        editCurrentUser(handler) { id -> putStringSet("$id.push_tokens", pushTokens(id) + token) }

    fun unregisterPushToken(token: String, handler: (SendbirdException?) -> Unit) =
        editCurrentUser(handler) { id -> putStringSet("$id.push_tokens", pushTokens(id) - token) }

    private fun pushTokens(userId: String) = users!!.getStringSet("$userId.push_tokens", emptySet())!!

    private fun editCurrentUser(handler: (SendbirdException?) -> Unit, change: SharedPreferences.Editor.(String) -> Unit) {
        val user = currentUser ?: return handler(SendbirdException("No chat user is connected"))
        users!!.edit().apply { change(user.userId) }.apply()
        handler(null)
    }
}
