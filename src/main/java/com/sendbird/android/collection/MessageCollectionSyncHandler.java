/*
 * Handles three callbacks for a message collection: back-sync steps, message change logs and mute
 * timeouts. Each sync step reports a cache-fetch event. A change-log result stores the new token,
 * applies updated and deleted messages to the message list and sends one combined notification. A
 * timeout sets the muted state back to unmuted.
 */
package com.sendbird.android.collection;

import com.optimizely.ab.android.user_profile.c;
import com.sendbird.android.auth.internal.utils.Either;
import com.sendbird.android.auth.internal.utils.TimeoutScheduler;
import com.sendbird.android.auth.stat.LocalCacheEvent;
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn;
import com.sendbird.android.internal.caching.sync.BaseSync;
import com.sendbird.android.internal.caching.sync.MessageChangeLogsResult;
import com.sendbird.android.internal.caching.sync.MessageSyncResult;
import com.sendbird.android.internal.message.MessageRepository;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.MutedState;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class MessageCollectionSyncHandler implements TimeoutScheduler.TimeoutEventHandler,
        MessageRepository.MessageChangeLogsHandler, BaseSync.RunLoopHandler {
    public final BaseMessageCollection collection;

    /**
     * type is read only by onTimeout.
     */
    public MessageCollectionSyncHandler(BaseMessageCollection baseMessageCollection, byte i) {
        this.type = i;
        this.collection = baseMessageCollection;
    }

    @Override // com.sendbird.android.internal.caching.sync.BaseSync.RunLoopHandler
    public final void onNext(Object obj) {
        ((MessageSyncResult) obj).getClass();
        collection.reportLocalCacheEvent(LocalCacheEventMeasuredOn.BACK_SYNC, LocalCacheEvent.CACHE_FETCH);
    }

    public final byte type;

    @Override // com.sendbird.android.internal.message.MessageRepository.MessageChangeLogsHandler
    public final void onResult(Either either) {
        either.getClass();
        // Only a Left result is applied; any other Either leaves the token and the message list
        // unchanged.
        if (either instanceof Either.Left) {
            MessageChangeLogsResult value = (MessageChangeLogsResult) ((Either.Left) either).getValue();
            collection.changeLogsToken = value.getToken();
            BaseMessageCollection baseMessageCollection = collection;
            c messagesChanges = baseMessageCollection.updateMessages(CollectionEventSource.MESSAGE_CHANGELOG, value.getUpdatedMessages());
            List<BaseMessage> removeAllByMessageId = baseMessageCollection.messageList.removeAllByMessageId(value.getDeletedMessageIds());
            removeAllByMessageId.getClass();
            // Removed messages are added to the e list of the change result through a mutable set,
            // which drops entries already present. When nothing was removed, e stays as
            // updateMessages returned it.
            if (!removeAllByMessageId.isEmpty()) {
                Set set = CollectionsKt.toMutableSet((List) messagesChanges.e);
                set.addAll(removeAllByMessageId);
                messagesChanges.e = CollectionsKt.toList(set);
            }
            // A single notifyChanges call carries both updates and deletions.
            baseMessageCollection.notifyChanges(messagesChanges);
        }
    }

    @Override // com.sendbird.android.auth.internal.utils.TimeoutScheduler.TimeoutEventHandler
    public final void onTimeout(Object obj) {
        byte i = type;
        BaseMessageCollection baseMessageCollection = collection;
        // Both type values set the state to UNMUTED, and the timeout payload is ignored.
        switch (i) {
            case 0:
                baseMessageCollection.updateMutedState(MutedState.UNMUTED);
                return;
            default:
                baseMessageCollection.updateMutedState(MutedState.UNMUTED);
                return;
        }
    }
}
