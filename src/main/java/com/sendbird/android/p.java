/*
 * Wraps an AuthenticationHandler so that the user and the exception it receives travel together,
 * unchanged, in one wrapper object to runOnThreadOption instead of going to the handler directly.
 */
package com.sendbird.android;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.AuthenticationHandler;
import com.sendbird.android.internal.utils.ConstantsKt;
import com.sendbird.android.user.User;

public final class p implements AuthenticationHandler {
    public final AuthenticationHandler a;

    public p(AuthenticationHandler authenticationHandler) {
        this.a = authenticationHandler;
    }

    @Override // com.sendbird.android.handler.AuthenticationHandler
    public final void onAuthenticated(User user, SendbirdException sendbirdException) {
        SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
        ConstantsKt.runOnThreadOption(this.a, new androidx.compose.ui.adaptive.c(user, sendbirdException, (byte) 13));
    }
}
