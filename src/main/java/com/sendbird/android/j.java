/*
 * Implements DisconnectHandler with a kind byte that also decides how the stored Object is cast.
 * Kind 0 treats it as a DisconnectHandler and passes it with p1.d to runOnThreadOption. Kind 1
 * treats it as an optional DisconnectHandler that is called after UIKit state is cleared. Any
 * other kind invokes it as a Kotlin Function0. A stored object of the wrong type for its kind
 * throws ClassCastException when onDisconnected runs.
 */
package com.sendbird.android;

import com.sendbird.android.handler.DisconnectHandler;
import com.sendbird.android.internal.utils.ConstantsKt;
import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.internal.singleton.MessageDisplayDataManager;
import com.sendbird.uikit.internal.singleton.MessageTemplateManager;
import com.sendbird.uikit.internal.singleton.NotificationChannelManager;
import com.sendbird.uikit.utils.UIKitPrefs;

import kotlin.jvm.functions.Function0;

public final class j implements DisconnectHandler {
    public final byte a;
    public final Object b;

    public j(Object handler, byte kind) {
        this.a = kind;
        this.b = handler;
    }

    @Override // com.sendbird.android.handler.DisconnectHandler
    public final void onDisconnected() {
        Object handler = this.b;
        switch (this.a) {
            case 0:
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                ConstantsKt.runOnThreadOption((DisconnectHandler) handler, p1.d);
                return;
            case 1:
                DisconnectHandler disconnectHandler = (DisconnectHandler) handler;
                // reset UIKit state cached for the disconnected user
                SendbirdUIKit.f = null;
                SendbirdUIKit.c = SendbirdUIKit.ThemeMode.Light;
                UIKitPrefs.clearAll();
                NotificationChannelManager.clearAll();
                MessageDisplayDataManager.clearAll();
                MessageTemplateManager.clearAll();
                // The caller's handler runs only after the theme, the preferences and the channel,
                // display-data and template caches are cleared, so it already sees the reset
                // state; a null handler is simply skipped.
                if (disconnectHandler != null) {
                    disconnectHandler.onDisconnected();
                }
                return;
            default:
                ((Function0) handler).invoke();
                return;
        }
    }
}
