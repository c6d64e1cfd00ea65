/*
 * Finishes a send request on a message collection by reading an error and a MessageSnapshot from
 * two atomic references, which must hold their final values before invoke runs. With no error, it
 * calls notifyDataSetChanged and hands the snapshot's sent messages to the optional handler. It
 * then reports any snapshot messages as updated with source EVENT_MESSAGE_SENT. With an error, it
 * hands only the error to the handler. Both selector branches do the same work, except that only
 * selector 0 logs before the update notice.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.log.Logger
import java.util.concurrent.atomic.AtomicReference

class SendResultAction(val errorRef: AtomicReference<Any?>, val collection: BaseMessageCollection, val handler: BaseMessagesHandler?, val resultRef: AtomicReference<Any?>, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                p1 as BaseMessageCollection
                // A non-null error that is not a SendbirdException makes this cast throw. A null
                // error means success, and then resultRef must hold a MessageSnapshot.
                errorRef.get().let { error ->
                    error as SendbirdException?
                    if (error == null) {
                        collection.notifyDataSetChanged()
                        handler?.onResult((resultRef.get() as MessageSnapshot).sentMessages, null)
                        // notify collection updated (EVENT_MESSAGE_SENT)
                        (resultRef.get() as MessageSnapshot).messages
                            .takeIf { it.isNotEmpty() }
                            ?.also { messages ->
                                Logger.d("notify updated (SENT)")
                                // This runs only for a non-empty snapshot list, so no empty batch
                                // is reported as updated from here.
                                collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
                            }
                    } else {
                        // A null handler means the error is silently dropped.
                        handler?.onResult(null, error)
                    }
                }
            }
            else -> {
                kotlin.run {
                    p1 as BaseMessageCollection
                    errorRef.get().let { error ->
                        error as SendbirdException?
                        if (error == null) {
                            collection.notifyDataSetChanged()
                            handler?.onResult((resultRef.get() as MessageSnapshot).sentMessages, null)
                            // notify collection updated (EVENT_MESSAGE_SENT)
                            (resultRef.get() as MessageSnapshot).messages
                                .takeIf { it.isNotEmpty() }
                                ?.also { messages ->
                                    collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
                                }
                        } else {
                            handler?.onResult(null, error)
                        }
                    }
                }
            }
        }
    }
}
