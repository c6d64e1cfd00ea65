/*
 * Wraps a CompletionHandler and uses a kind byte to choose how the received exception is delivered
 * again. Kinds 0 to 9 each wrap the exception in an i1 or c0 object built with a fixed byte, and
 * pass it with the handler to runOnThreadOption. Those bytes differ per kind and do not follow the
 * kind order (kind 1 uses c0 with 3, kind 2 uses c0 with 0), so each kind and its wrapper byte
 * must stay paired when cases are added or moved. Any other kind calls the handler directly.
 */
package com.sendbird.android;

import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.channel.OpenChannel;
import com.sendbird.android.channel.c0;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.CompletionHandler;
import com.sendbird.android.internal.utils.ConstantsKt;

public final class m implements CompletionHandler {
    public final byte a;
    public final CompletionHandler b;

    public m(CompletionHandler completionHandler, byte kind) {
        this.a = kind;
        this.b = completionHandler;
    }

    @Override // com.sendbird.android.handler.CompletionHandler
    public final void onResult(SendbirdException sendbirdException) {
        CompletionHandler completionHandler = this.b;
        switch (this.a) {
            case 0: {
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                // A null exception is wrapped as it is; this class never inspects the exception in
                // kinds 0 to 9.
                ConstantsKt.runOnThreadOption(completionHandler, new i1(sendbirdException, (byte) 2));
                return;
            }
            case 1: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new c0(sendbirdException, (byte) 3));
                return;
            }
            case 2: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new c0(sendbirdException, (byte) 0));
                return;
            }
            case 3: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new i1(sendbirdException, (byte) 27));
                return;
            }
            case 4: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new i1(sendbirdException, (byte) 25));
                return;
            }
            case 5: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new i1(sendbirdException, (byte) 28));
                return;
            }
            case 6: {
                BaseChannel.Companion companion = BaseChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new i1(sendbirdException, (byte) 26));
                return;
            }
            case 7: {
                GroupChannel.Companion companion = GroupChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new c0(sendbirdException, (byte) 8));
                return;
            }
            case 8: {
                GroupChannel.Companion companion = GroupChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new c0(sendbirdException, (byte) 5));
                return;
            }
            case 9: {
                GroupChannel.Companion companion = GroupChannel.Companion;
                ConstantsKt.runOnThreadOption(completionHandler, new c0(sendbirdException, (byte) 6));
                return;
            }
            // The handler is called synchronously on the current thread with a null exception,
            // whatever exception arrived, and a null handler is skipped. So kinds 10 and above,
            // and negative kinds, always report completion without an error.
            default: {
                OpenChannel.Companion companion = OpenChannel.Companion;
                if (completionHandler != null) {
                    completionHandler.onResult(null);
                }
                return;
            }
        }
    }
}
