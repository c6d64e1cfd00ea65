/*
 * Deferred connect task. call() checks whether SendbirdChat reports itself initialized when the
 * task runs, not when it is built, and only then starts SendbirdChatMain.connect with the stored
 * app id, tokens and user id. The caller's ConnectHandler is wrapped in a kind-0 q, which forwards
 * the user id with the connect result through runOnThreadOption. call() returns Unit on both
 * paths, so the outcome reaches the caller only through the handler.
 */
package com.sendbird.android;

import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.internal.log.Logger;
import com.sendbird.android.internal.main.SendbirdChatMain;
import com.sendbird.android.internal.utils.ConstantsKt;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class l implements Callable {
    public final ConnectHandler a;
    public final SendbirdChatMain b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;

    public l(ConnectHandler connectHandler, SendbirdChatMain sendbirdChatMain, String appId, String accessToken, String deviceToken, String sessionToken, String userId) {
        this.a = connectHandler;
        this.b = sendbirdChatMain;
        this.c = appId;
        this.d = accessToken;
        this.e = deviceToken;
        this.f = sessionToken;
        this.g = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
        SendbirdChatMain sendbirdChatMain = this.b;
        String appId = this.c;
        String userId = this.g;
        boolean initialized = SendbirdChat.isInitialized();
        ConnectHandler connectHandler = this.a;
        // When not initialized, the warning logs the SendbirdChat flags i and j, the handler gets
        // n1.d through runOnThreadOption, and connect is not attempted.
        if (!initialized) {
            Logger.w("SendbirdChat is not ready yet..(SendbirdChat.init() called=" + SendbirdChat.i + ", db setup complete (if use local caching)=" + SendbirdChat.j + ".)");
            ConstantsKt.runOnThreadOption(connectHandler, n1.d);
            return Unit.INSTANCE;
        }
        sendbirdChatMain.connect(appId, this.d, this.e, this.f, userId, new q(connectHandler, userId, (byte) 0));
        return Unit.INSTANCE;
    }
}
