/*
 * Applies a meta-array update response to a message in place and returns the message through an
 * optional handler. On success it reads the metaarray object from the response JSON and applies
 * each entry to the message. On failure the handler gets the original message together with the
 * exception, so the caller receives a message even when the update fails.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.toStringList
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.handler.BaseMessageHandler
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateMessageCommand
import com.sendbird.android.message.BaseMessage

// mode 0 sets the returned meta arrays with their values, any other mode adds only the returned keys.
internal class MetaArrayResponseHandler(
    private val handler: BaseMessageHandler?,
    private val message: BaseMessage,
    private val mode: Byte,
) : ResponseHandler<ReceivedUpdateMessageCommand> {
    override fun onResult(response: Response<ReceivedUpdateMessageCommand>) {
        when (mode.toInt()) {
            0 -> {
                when (response) {
                    is Response.Success<*> -> {
                        val value = (response.value as ReceivedUpdateMessageCommand).json
                        val metaArray = value.getJsonObjectOrNull("metaarray")
                        if (metaArray != null) {
                            // entrySet() is null-checked, so a null set skips the loop and is
                            // still reported as a success.
                            val entryIterator = metaArray.entrySet()?.iterator()
                            while (entryIterator?.hasNext() == true) {
                                val entry = entryIterator.next()
                                val k = entry.key
                                // Each value must be a JSON array, or asJsonArray throws
                                // IllegalStateException. For example, {"color":["red","blue"]}
                                // sets the key color to [red, blue].
                                val v = entry.value.asJsonArray.toStringList(ArrayList())
                                // This loop touches only the keys present in the response; other
                                // meta arrays on the message are left as they are.
                                message.setMetaArray(k, v)
                            }
                            // Called once, after all keys have been applied, with no error.
                            handler?.onResult(message, null)
                        }
                    }

                    is Response.Failure -> {
                        handler?.onResult(message, response.e)
                    }
                }
            }
            else -> {
                when (response) {
                    is Response.Success<*> -> {
                        val value = (response.value as ReceivedUpdateMessageCommand).json
                        val metaArray = value.getJsonObjectOrNull("metaarray")
                        if (metaArray != null) {
                            val keyIterator = metaArray.keySet().iterator()
                            while (keyIterator.hasNext()) {
                                val key = keyIterator.next()
                                // Only key names are used here; the values the response holds for
                                // each key are ignored.
                                message.addMetaArray(key)
                            }
                            // Called once, after every returned key has been added, with no error.
                            handler?.onResult(message, null)
                        }
                    }

                    is Response.Failure -> {
                        handler?.onResult(message, response.e)
                    }
                }
            }
        }
    }
}
