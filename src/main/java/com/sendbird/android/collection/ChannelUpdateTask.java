/*
 * Runs a channel-updated notification on a message collection as a Callable, and a byte type
 * chooses the event source and detail.
 */
package com.sendbird.android.collection;

import com.sendbird.android.channel.BaseChannel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ChannelUpdateTask implements Callable {
    public final BaseChannel channel;
    public final MessageCollection collection;

    /**
     * type 0 selects the conversation-handed-off event, and any other value selects the
     * CSAT-submitted event.
     */
    public ChannelUpdateTask(MessageCollection messageCollection, BaseChannel baseChannel, byte i) {
        this.type = i;
        this.collection = messageCollection;
        this.channel = baseChannel;
    }

    public final byte type;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte i = type;
        BaseChannel baseChannel = channel;
        BaseMessageCollection baseMessageCollection = collection;
        // Either branch passes the stored channel to onChannelUpdated and returns Unit, so the
        // Callable never yields null; for example type 1 falls to default and reports
        // EVENT_CHANNEL_CSAT_SUBMITTED.
        switch (i) {
            case 0:
                MessageCollection.Companion companion = MessageCollection.Companion;
                baseMessageCollection.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_CONVERSATION_HANDEDOFF, EventDetail.OnConversationHandedOff.INSTANCE, baseChannel);
                return Unit.INSTANCE;
            default:
                MessageCollection.Companion companion2 = MessageCollection.Companion;
                baseMessageCollection.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_CSAT_SUBMITTED, EventDetail.OnCsatSubmitted.INSTANCE, baseChannel);
                return Unit.INSTANCE;
        }
    }
}
