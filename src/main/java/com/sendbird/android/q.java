/*
 * ConnectHandler whose kind byte decides both what follows a connect attempt and how its two
 * Object fields are cast. Kind 0 serves the connect task in l: the first field is the caller's
 * ConnectHandler, the second is the user id, and both go with the connect result to
 * runOnThreadOption. All other kinds take a UIKit view model and an AuthenticateHandler. Once a
 * user is present they look up a group or open channel and pass the model and handler on to that
 * lookup's callback object.
 */
package com.sendbird.android;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.channel.OpenChannel;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.internal.utils.ConstantsKt;
import com.sendbird.android.user.User;
import com.sendbird.uikit.interfaces.AuthenticateHandler;
import com.sendbird.uikit.utils.TextUtils;
import com.sendbird.uikit.vm.BaseMessageListViewModel;
import com.sendbird.uikit.vm.ChannelPushSettingViewModel;
import com.sendbird.uikit.vm.ChannelSettingsViewModel;
import com.sendbird.uikit.vm.ChatNotificationChannelViewModel;
import com.sendbird.uikit.vm.MessageSearchViewModel;
import com.sendbird.uikit.vm.MessageThreadViewModel;
import com.sendbird.uikit.vm.ModerationViewModel;
import com.sendbird.uikit.vm.OpenChannelModerationViewModel;
import com.sendbird.uikit.vm.OpenChannelSettingsViewModel;
import com.sendbird.uikit.vm.OpenChannelUserViewModel;
import com.sendbird.uikit.vm.OpenChannelViewModel;
import com.sendbird.uikit.vm.UserViewModel;

/**
 * Connect callback; outside kind 0 it loads the view model's channel once connected,
 * or reports a failed authentication.
 */
public final class q implements ConnectHandler {
    /**
     * Kinds 12 and above, and negative kinds, take the default UserViewModel branch.
     */
    public final byte a;
    /**
     * Cast per kind: a ConnectHandler for kind 0, otherwise the view model type that kind expects;
     * a mismatch throws ClassCastException in onConnected.
     */
    public final Object b;
    /**
     * A String user id for kind 0, otherwise an AuthenticateHandler. The non-zero kinds call it
     * without a null check, so for them it must be non-null.
     */
    public final Object c;

    public q(Object emitter, Object argument, byte kind) {
        this.a = kind;
        this.b = emitter;
        this.c = argument;
    }

    @Override // com.sendbird.android.handler.ConnectHandler
    public final void onConnected(User user, SendbirdException sendbirdException) {
        Object argument = this.c;
        Object emitter = this.b;
        switch (this.a) {
            case 0: {
                ConnectHandler connectHandler = (ConnectHandler) emitter;
                String userId = (String) argument;
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                // The user id captured when the connect started is passed on alongside the
                // returned user and exception.
                ConstantsKt.runOnThreadOption(connectHandler, new androidx.compose.animation.f(userId, user, sendbirdException, (byte) 8));
                return;
            }
            case 1: {
                BaseMessageListViewModel model = (BaseMessageListViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                // Success is judged only by a non-null user, and the exception is not checked. A
                // user returned with an exception still leads to a channel lookup, and a null user
                // fails even without an exception.
                if (user != null) {
                    // Each group-channel kind gives com.sendbird.uikit.c its own fixed byte (2
                    // here, then 3, 4, 5, 7, 8, 9 and 10 for the default kind), so a kind and its
                    // byte must be kept paired.
                    GroupChannel.getChannel(model.c, new com.sendbird.uikit.c(model, authHandler, (byte) 2));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 2: {
                ChannelPushSettingViewModel model = (ChannelPushSettingViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    GroupChannel.getChannel(model.c, new com.sendbird.uikit.c(model, authHandler, (byte) 3));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 3: {
                ChannelSettingsViewModel model = (ChannelSettingsViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    GroupChannel.getChannel(model.c, new com.sendbird.uikit.c(model, authHandler, (byte) 4));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 4: {
                ChatNotificationChannelViewModel model = (ChatNotificationChannelViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    // This model's channel is read from its field i, not c as in the other
                    // view-model kinds.
                    GroupChannel.getChannel(model.i, new com.sendbird.uikit.c(model, authHandler, (byte) 5));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 5: {
                MessageSearchViewModel model = (MessageSearchViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    GroupChannel.getChannel(model.c, new com.sendbird.uikit.c(model, authHandler, (byte) 7));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 6: {
                BaseMessageListViewModel model = (MessageThreadViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    // The thread view model supplies its channel URL through getChannelUrl()
                    // instead of a field.
                    GroupChannel.getChannel(model.getChannelUrl(), new com.sendbird.uikit.c(model, authHandler, (byte) 8));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 7: {
                ModerationViewModel model = (ModerationViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    GroupChannel.getChannel(model.c, new com.sendbird.uikit.c(model, authHandler, (byte) 9));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 8: {
                OpenChannelModerationViewModel model = (OpenChannelModerationViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    // Open-channel kinds 8 to 11 use OpenChannel.getChannel with a
                    // com.sendbird.uikit.vm.z callback, instead of GroupChannel and
                    // com.sendbird.uikit.c.
                    OpenChannel.getChannel(model.c, new com.sendbird.uikit.vm.z(model, authHandler, (byte) 1));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 9: {
                OpenChannelSettingsViewModel model = (OpenChannelSettingsViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    OpenChannel.getChannel(model.c, new com.sendbird.uikit.vm.z(model, authHandler, (byte) 2));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 10: {
                OpenChannelUserViewModel model = (OpenChannelUserViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                String openChannelUrl = model.l;
                if (user != null) {
                    // When TextUtils.isNotEmpty rejects the open channel URL there is nothing to
                    // load, so authentication is reported as done at once without a lookup; a
                    // connected user is still required.
                    if (TextUtils.isNotEmpty(openChannelUrl)) {
                        OpenChannel.getChannel(openChannelUrl, new com.sendbird.uikit.vm.z(model, authHandler, (byte) 3));
                    } else {
                        authHandler.onAuthenticated();
                    }
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            case 11: {
                OpenChannelViewModel model = (OpenChannelViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                if (user != null) {
                    OpenChannel.getChannel(model.o, new com.sendbird.uikit.vm.z(model, authHandler, (byte) 4));
                } else {
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
            default: {
                UserViewModel model = (UserViewModel) emitter;
                AuthenticateHandler authHandler = (AuthenticateHandler) argument;
                String groupChannelUrl = model.h;
                if (user != null) {
                    // Same rule as kind 10, but for a group channel URL: an empty URL reports
                    // success directly, and a non-empty one is fetched first.
                    if (TextUtils.isNotEmpty(groupChannelUrl)) {
                        GroupChannel.getChannel(groupChannelUrl, new com.sendbird.uikit.c(model, authHandler, (byte) 10));
                    } else {
                        authHandler.onAuthenticated();
                    }
                } else {
                    // A null user fails here whether or not a channel URL is set.
                    authHandler.onAuthenticationFailed();
                }
                return;
            }
        }
    }
}
