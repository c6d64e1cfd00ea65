/*
 * Turns a server response into one count for a CountHandler. The kind byte fixed at construction
 * selects the JSON key: 0 reads group_channel_count, 1 reads unread_feed_count, 2 reads count, and
 * any other value reads unread_count. On Success the body is cast to JsonObject and read through
 * getIntOrDefault, with 0 supplied as the fallback. On Failure the whole response is wrapped
 * instead. Either result goes, together with the handler, to runOnThreadOption rather than to the
 * handler directly.
 */
package com.sendbird.android;

import com.google.gson.JsonObject;
import com.sendbird.android.auth.internal.utils.JsonObjectExtensionsKt;
import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;
import com.sendbird.android.handler.CountHandler;
import com.sendbird.android.internal.utils.ConstantsKt;

/**
 * Reads a count from a response and hands it, or the failure, to a {@link CountHandler}.
 * The kind picks which count key is read.
 */
public final class f implements ResponseHandler {
    /**
     * Any value other than 0, 1 or 2, negatives included, falls to the default branch and reads
     * unread_count.
     */
    public final byte a;
    /**
     * Receives the reported count or failure, but only by way of runOnThreadOption; onResult never
     * calls it directly.
     */
    public final CountHandler b;

    public f(CountHandler countHandler, byte kind) {
        this.a = kind;
        this.b = countHandler;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response response) {
        byte kind = this.a;
        CountHandler countHandler = this.b;
        // Each branch checks for Success first and then for Failure. A response of any other type
        // returns without a callback, so the handler hears nothing for it.
        switch (kind) {
            case 0:
                SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
                if (response instanceof Response.Success) {
                    // Example: kind 0 with the body {"group_channel_count": 5} passes 5 on. The
                    // success value must be a JsonObject, or the cast throws ClassCastException.
                    ConstantsKt.runOnThreadOption(countHandler, new androidx.compose.ui.focus.g(JsonObjectExtensionsKt.getIntOrDefault((JsonObject) ((Response.Success) response).getValue(), "group_channel_count", 0), (byte) 7));
                    return;
                } else if (response instanceof Response.Failure) {
                    // The Failure response is wrapped whole; no exception is unpacked from it
                    // here.
                    ConstantsKt.runOnThreadOption(countHandler, new t1(response, (byte) 9));
                    return;
                } else {
                    return;
                }
            case 1:
                SendbirdChat sendbirdChat2 = SendbirdChat.INSTANCE;
                if (response instanceof Response.Success) {
                    ConstantsKt.runOnThreadOption(countHandler, new androidx.compose.ui.focus.g(JsonObjectExtensionsKt.getIntOrDefault((JsonObject) ((Response.Success) response).getValue(), "unread_feed_count", 0), (byte) 10));
                    return;
                } else if (response instanceof Response.Failure) {
                    ConstantsKt.runOnThreadOption(countHandler, new t1(response, (byte) 19));
                    return;
                } else {
                    return;
                }
            case 2:
                SendbirdChat sendbirdChat3 = SendbirdChat.INSTANCE;
                if (response instanceof Response.Success) {
                    ConstantsKt.runOnThreadOption(countHandler, new androidx.compose.ui.focus.g(JsonObjectExtensionsKt.getIntOrDefault((JsonObject) ((Response.Success) response).getValue(), "count", 0), (byte) 8));
                    return;
                } else if (response instanceof Response.Failure) {
                    ConstantsKt.runOnThreadOption(countHandler, new t1(response, (byte) 16));
                    return;
                } else {
                    return;
                }
            default:
                SendbirdChat sendbirdChat4 = SendbirdChat.INSTANCE;
                if (response instanceof Response.Success) {
                    ConstantsKt.runOnThreadOption(countHandler, new androidx.compose.ui.focus.g(JsonObjectExtensionsKt.getIntOrDefault((JsonObject) ((Response.Success) response).getValue(), "unread_count", 0), (byte) 9));
                    return;
                } else if (response instanceof Response.Failure) {
                    ConstantsKt.runOnThreadOption(countHandler, new t1(response, (byte) 17));
                    return;
                } else {
                    return;
                }
        }
    }
}
