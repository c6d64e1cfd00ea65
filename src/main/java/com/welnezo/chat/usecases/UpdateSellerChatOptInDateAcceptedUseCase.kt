/*
 * Writes to the same "chat_preferences" file as the chat settings. Opting in stores the current
 * epoch milliseconds, replacing any earlier time, and opting out removes the key.
 */
package com.welnezo.chat.usecases

import android.content.Context
import javax.inject.Inject

/**
 * Keeps when the seller last opted in to the chat; opting out clears it.
 */
class UpdateSellerChatOptInDateAcceptedUseCase @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE)

    /**
     * The first apply is Kotlin's scope function that fills the editor; the trailing apply()
     * commits it asynchronously.
     */
    fun update(sellerChatOptIn: Boolean) = prefs.edit().apply {
        if (sellerChatOptIn) putLong(KEY_ACCEPTED, System.currentTimeMillis()) else remove(KEY_ACCEPTED)
    }.apply()

    private companion object {
        const val KEY_ACCEPTED = "seller_chat_opt_in_accepted"
    }
}
