/*
 * Receives a group channel list result and, when a list is present, dispatches it through the
 * collection's thread option.
 */
package com.sendbird.android.collection;

import com.sendbird.android.ListResultDispatch;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelsCallbackHandler;
import com.sendbird.android.internal.utils.ConstantsKt;

import java.util.List;

public final class GroupChannelsResultHandler implements GroupChannelsCallbackHandler {
    public final GroupChannelCollection collection;

    public GroupChannelsResultHandler(GroupChannelCollection groupChannelCollection) {
        this.collection = groupChannelCollection;
    }

    @Override // com.sendbird.android.handler.GroupChannelsCallbackHandler
    public final void onResult(List list, SendbirdException sendbirdException) {
        GroupChannelCollection.Companion companion = GroupChannelCollection.Companion;
        // A null list produces no dispatch, and the sendbirdException argument is never read, so
        // an error result ends here with no call made.
        if (list != null) {
            ConstantsKt.runOnThreadOption(collection.threadOption, new ListResultDispatch(list, (byte) 7));
        }
    }
}
