/*
 * Orders group channels for sorting by delegating to GroupChannel.Companion.compareTo with a
 * stored query order and that order's channel sort order.
 */
package com.sendbird.android.collection;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.channel.query.GroupChannelListQueryOrder;
import com.sendbird.android.internal.channel.ChannelSyncManagerImpl;

import java.util.Comparator;

public final class GroupChannelComparator implements Comparator {
    public final GroupChannelListQueryOrder order;

    /**
     * type picks a branch in compare, but both branches run the same comparison, so the ordering
     * does not depend on it.
     */
    public GroupChannelComparator(GroupChannelListQueryOrder groupChannelListQueryOrder, byte i) {
        this.type = i;
        this.order = groupChannelListQueryOrder;
    }

    public final byte type;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        byte i = type;
        GroupChannelListQueryOrder groupChannelListQueryOrder = order;
        // Both arguments are cast to GroupChannel, so a list holding other types throws
        // ClassCastException during sorting.
        GroupChannel groupChannel = (GroupChannel) obj;
        GroupChannel groupChannel2 = (GroupChannel) obj2;
        switch (i) {
            case 0:
                // A null order throws here, before compareTo is called.
                groupChannelListQueryOrder.getClass();
                return GroupChannel.Companion.compareTo(groupChannel, groupChannel2, groupChannelListQueryOrder, groupChannelListQueryOrder.getChannelSortOrder());
            default:
                ChannelSyncManagerImpl.Companion companion = ChannelSyncManagerImpl.Companion;
                groupChannelListQueryOrder.getClass();
                return GroupChannel.Companion.compareTo(groupChannel, groupChannel2, groupChannelListQueryOrder, groupChannelListQueryOrder.getChannelSortOrder());
        }
    }
}
