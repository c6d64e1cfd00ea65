/*
 * Adapts an UnreadMessageCountHandler callback to a CountHandler: the first count and the
 * exception are forwarded directly on the calling thread, and nothing happens when no CountHandler
 * was given.
 */
package com.sendbird.android;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.CountHandler;
import com.sendbird.android.handler.UnreadMessageCountHandler;

public final class i implements UnreadMessageCountHandler {
    public final CountHandler a;

    public i(CountHandler countHandler) {
        this.a = countHandler;
    }

    @Override // com.sendbird.android.handler.UnreadMessageCountHandler
    public final void onResult(int count, int count2, SendbirdException sendbirdException) {
        SendbirdChat.INSTANCE.getClass();
        CountHandler countHandler = this.a;
        if (countHandler != null) {
            countHandler.onResult(count, sendbirdException);
        }
    }
}
