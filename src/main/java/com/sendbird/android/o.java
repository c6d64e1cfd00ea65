/*
 * Callable for an init that the log text calls queued. The default kind builds an equivalent
 * kind-0 task, sharing the same params and result handler, and hands it to the executor
 * SendbirdChat.b_3 via submitIfEnabledOrCall; it returns that call's result, or null when no
 * executor is set. Kind 0 does the work: it checks the params with SendbirdChat.c, applies them
 * when accepted, and reports through runOnThreadOption with an s1 built with byte 0 on the path
 * logged as success and byte 1 otherwise.
 */
package com.sendbird.android;

import com.sendbird.android.auth.SendbirdAuth;
import com.sendbird.android.auth.internal.utils.ExecutorExtensionKt;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.android.internal.log.Logger;
import com.sendbird.android.internal.main.SendbirdChatMain;
import com.sendbird.android.internal.utils.ConstantsKt;
import com.sendbird.android.params.InitParams;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

public final class o implements Callable<Object> {
    public final byte a;
    public final InitParams b;
    public final InitResultHandler c;

    public o(InitParams initParams, InitResultHandler initResultHandler, byte kind) {
        this.a = kind;
        this.b = initParams;
        this.c = initResultHandler;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.a;
        InitResultHandler initResultHandler = this.c;
        InitParams initParams = this.b;
        switch (kind) {
            case 0:
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                // a queued init only succeeds when its params match the running init
                if (SendbirdChat.c(initParams)) {
                    // SendbirdChat.e_2 may be null; then the params reach no context, yet the
                    // branch still takes the path logged as success.
                    SendbirdChatMain sendbirdChatMain = SendbirdChat.e_2;
                    if (sendbirdChatMain != null) {
                        // The context and the auth app version are updated before the result
                        // handler is scheduled, so its callback runs after the new params are
                        // applied.
                        sendbirdChatMain.getContext$sendbird_release().update(initParams);
                        sendbirdChatMain.getContext$sendbird_release().getAuthMain().update(initParams.getAppVersion());
                    }
                    // Only foreground params trigger onActivityResumedInternal; for background
                    // params this code leaves the application state handler alone.
                    if (initParams.isForeground()) {
                        SendbirdAuth sendbirdAuth = SendbirdAuth.INSTANCE;
                        sendbirdAuth.getApplicationStateHandler().onActivityResumedInternal();
                    }
                    Logger.dev("firing onInitSucceed() for queued init.", new Object[0]);
                    ConstantsKt.runOnThreadOption(initResultHandler, new s1(initResultHandler, (byte) 0));
                } else {
                    Logger.dev("firing onInitFailed() for queued init (different params).", new Object[0]);
                    ConstantsKt.runOnThreadOption(initResultHandler, new s1(initResultHandler, (byte) 1));
                }
                return Unit.INSTANCE;
            default:
                SendbirdChat sendbirdChat2 = SendbirdChat.INSTANCE;
                ExecutorService executorService = SendbirdChat.b_3;
                // Kind 0 always returns Unit, so a non-null return here comes from
                // submitIfEnabledOrCall alone.
                return executorService != null ? ExecutorExtensionKt.submitIfEnabledOrCall(executorService, new o(initParams, initResultHandler, (byte) 0)) : null;
        }
    }
}
