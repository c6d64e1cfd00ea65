/*
 * Completes a successful message send as a Callable. It logs the outcome, writes the message into
 * the channel cache when it came from the fallback API, and then passes it to the caller's handler
 * that matches the message's class. The handler is typed Object, so a callback happens only when
 * the message class and the handler's interface agree.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.handler.FileMessageHandler;
import com.sendbird.android.handler.MultipleFilesMessageHandler;
import com.sendbird.android.handler.UserMessageHandler;
import com.sendbird.android.internal.log.Logger;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.FileMessage;
import com.sendbird.android.message.MultipleFilesMessage;
import com.sendbird.android.message.UserMessage;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SendMessageSucceededTask implements Callable {
    public final BaseChannel channel;
    public final boolean fromFallbackApi;
    public final Object handler;
    public final MessageManagerImpl manager;
    public final BaseMessage message;

    /**
     * The argument order differs from the field order: z is fromFallbackApi and obj is the
     * handler.
     */
    public SendMessageSucceededTask(MessageManagerImpl messageManagerImpl, BaseChannel baseChannel, BaseMessage baseMessage, boolean z, Object obj) {
        this.message = baseMessage;
        this.fromFallbackApi = z;
        this.manager = messageManagerImpl;
        this.channel = baseChannel;
        this.handler = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Null check on the channel; a null message would fail at getRequestId next.
        this.channel.getClass();
        BaseMessage baseMessage = this.message;
        String requestId = baseMessage.getRequestId();
        String valueOf = String.valueOf(baseMessage.getSendingStatus());
        boolean z = this.fromFallbackApi;
        Logger.dev("onSendMessageSucceeded message: " + requestId + ", status: " + valueOf + ", fromFallbackApi: " + z, new Object[0]);
        // Only fallback-API results go through upsertMessagesAndNotify, as a one-element list.
        if (z) {
            this.manager.channelManager.getChannelCacheManager$sendbird_release().upsertMessagesAndNotify(this.channel, CollectionsKt.listOf(baseMessage));
        }
        boolean z2 = baseMessage instanceof UserMessage;
        Object obj = this.handler;
        if (z2) {
            // A null handler, or one of another interface, becomes null here; then no callback
            // runs and the method falls through to return null.
            UserMessageHandler userMessageHandler = (UserMessageHandler) (!(obj instanceof UserMessageHandler) ? null : obj);
            if (userMessageHandler != null) {
                userMessageHandler.onResult((UserMessage) baseMessage, null);
                return Unit.INSTANCE;
            }
        } else if (baseMessage instanceof FileMessage) {
            FileMessageHandler fileMessageHandler = (FileMessageHandler) (!(obj instanceof FileMessageHandler) ? null : obj);
            if (fileMessageHandler != null) {
                fileMessageHandler.onResult((FileMessage) baseMessage, null);
                return Unit.INSTANCE;
            }
        } else if (baseMessage instanceof MultipleFilesMessage) {
            MultipleFilesMessageHandler multipleFilesMessageHandler = (MultipleFilesMessageHandler) (!(obj instanceof MultipleFilesMessageHandler) ? null : obj);
            if (multipleFilesMessageHandler != null) {
                multipleFilesMessageHandler.onResult((MultipleFilesMessage) baseMessage, null);
                return Unit.INSTANCE;
            }
        } else {
            // A message of any other BaseMessage subtype is only logged, and Unit is returned.
            Logger.w("Sending unsendable message from SDK: ".concat(baseMessage.getClass().getSimpleName()));
            return Unit.INSTANCE;
        }
        // Reached only when the message type matched but no matching handler was set, so callers
        // get null instead of Unit.
        return null;
    }
}
