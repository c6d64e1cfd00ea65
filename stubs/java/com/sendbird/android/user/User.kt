// Stand-in for Sendbird's chat user, which is not served to this build: it reads the nickname and
// metadata that SendbirdChat keeps in the preferences.
package com.sendbird.android.user

import android.content.SharedPreferences

/** A chat user as kept on the device. */
class User(val userId: String, private val store: SharedPreferences) {
    val nickname: String
        get() = store.getString("$userId.nickname", "")!!

    fun getMetaData(key: String): String? = store.getString("$userId.meta.$key", null)
}
