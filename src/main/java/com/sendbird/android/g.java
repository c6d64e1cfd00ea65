/*
 * Wraps a FeedChannelChangeLogsHandler so that its result is delivered again through
 * runOnThreadOption. All five arguments (updated channels, deleted channel URLs, the hasMore flag,
 * the token and the exception) go unchanged into one y1 object. The kind byte only chooses the
 * byte that y1 is built with: 1 for kind 0 and 0 for any other kind.
 */
package com.sendbird.android;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.FeedChannelChangeLogsHandler;
import com.sendbird.android.internal.utils.ConstantsKt;

import java.util.List;

public final class g implements FeedChannelChangeLogsHandler {
    public final byte a;
    public final FeedChannelChangeLogsHandler b;

    public g(FeedChannelChangeLogsHandler feedChannelChangeLogsHandler, byte kind) {
        this.a = kind;
        this.b = feedChannelChangeLogsHandler;
    }

    @Override // com.sendbird.android.handler.FeedChannelChangeLogsHandler
    public final void onResult(List updatedChannels, List deletedChannelUrls, boolean hasMore, String token, SendbirdException sendbirdException) {
        FeedChannelChangeLogsHandler feedChannelChangeLogsHandler = this.b;
        // Every kind other than 0, negatives included, takes the default branch.
        switch (this.a) {
            case 0:
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                ConstantsKt.runOnThreadOption(feedChannelChangeLogsHandler, new y1(updatedChannels, deletedChannelUrls, hasMore, token, sendbirdException, (byte) 1));
                return;
            default:
                SendbirdChat sendbirdChat2 = SendbirdChat.INSTANCE;
                ConstantsKt.runOnThreadOption(feedChannelChangeLogsHandler, new y1(updatedChannels, deletedChannelUrls, hasMore, token, sendbirdException, (byte) 0));
                return;
        }
    }
}
