/*
 * Applies a single channel deletion or update to a group channel collection as a Callable, and the
 * constructor used decides which. Deletion records the URL while sync is unfinished, removes the
 * channel and sends a delete notification only when something was removed and the collection is
 * live. Update merges the channel through updateChannels and passes the result to
 * notifyChannelChanges.
 */
package com.sendbird.android.collection;

import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.internal.log.Logger;
import com.sendbird.android.internal.utils.ConstantsKt;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GroupChannelUpdateTask implements Callable {
    public final BaseChannel channel;
    public final GroupChannelCollection collection;
    public final EventDetail detail;
    public final CollectionEventSource source;

    /**
     * This parameter order sets type 1, the update path.
     */
    public GroupChannelUpdateTask(BaseChannel baseChannel, CollectionEventSource collectionEventSource, GroupChannelCollection groupChannelCollection, EventDetail eventDetail) {
        this.type = 1;
        this.channel = baseChannel;
        this.source = collectionEventSource;
        this.collection = groupChannelCollection;
        this.detail = eventDetail;
    }

    /**
     * This parameter order sets type 0, the deletion path. The two constructors differ only in
     * argument order, so swapping them changes which event is applied.
     */
    public GroupChannelUpdateTask(BaseChannel channel, CollectionEventSource source, EventDetail detail, GroupChannelCollection collection) {
        this.type = 0;
        this.channel = channel;
        this.source = source;
        this.detail = detail;
        this.collection = collection;
    }

    public final byte type;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte i = type;
        EventDetail eventDetail = detail;
        GroupChannelCollection groupChannelCollection = collection;
        CollectionEventSource collectionEventSource = source;
        BaseChannel baseChannel = channel;
        switch (i) {
            case 0:
                GroupChannelCollection.Companion companion = GroupChannelCollection.Companion;
                // source and detail are null-checked, so a null in either throws before any
                // collection state changes.
                collectionEventSource.getClass();
                eventDetail.getClass();
                // The cast requires a GroupChannel, and any other BaseChannel subtype throws
                // ClassCastException here.
                GroupChannel deletedChannel = (GroupChannel) baseChannel;
                Logger.i(">> GroupChannelCollection::onChannelDeleted() source : " + collectionEventSource + ", detail: " + eventDetail);
                // While channel sync is not yet completed, the deleted channel's URL is passed to
                // addSyncedChannels under the query's order, with null as the second argument.
                if (!groupChannelCollection.getChannelManager$sendbird_release().getChannelCacheManager$sendbird_release().isChannelSyncCompleted()) {
                    groupChannelCollection.getChannelManager$sendbird_release().getChannelCacheManager$sendbird_release().addSyncedChannels(groupChannelCollection.query.getOrder(), null, CollectionsKt.listOf(baseChannel.getUrl()));
                }
                // Nothing is notified when removeChannels returns false. When the collection is
                // not live, the channel is still removed but nothing is dispatched.
                if (groupChannelCollection.removeChannels(CollectionsKt.listOf(baseChannel))) {
                    GroupChannelContext context = new GroupChannelContext(collectionEventSource, eventDetail);
                    List listOf = CollectionsKt.listOf(baseChannel.getUrl());
                    if (groupChannelCollection.isLive()) {
                        ConstantsKt.runOnThreadOption(groupChannelCollection.threadOption,
                                new androidx.compose.ui.adaptive.c(context, listOf, (byte) 23));
                    }
                }
                return Unit.INSTANCE;
            default:
                GroupChannelCollection.Companion companion2 = GroupChannelCollection.Companion;
                collectionEventSource.getClass();
                eventDetail.getClass();
                GroupChannel updatedChannel = (GroupChannel) baseChannel;
                Logger.i(">> GroupChannelCollection::onChannelUpdated() source : " + collectionEventSource + ", channel: " + baseChannel.getUrl());
                // The changes that updateChannels computes for this source and detail go straight
                // to notifyChannelChanges.
                groupChannelCollection.notifyChannelChanges(groupChannelCollection.updateChannels(collectionEventSource, eventDetail, CollectionsKt.listOf(baseChannel)));
                return Unit.INSTANCE;
        }
    }
}
