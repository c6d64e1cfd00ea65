/*
 * Turns the network response to a reaction request into a ReactionEvent for the caller's handler,
 * or passes the failure on. A success wraps the JSON body with an EKey resolver over the manager.
 * A failure calls the handler with a null event and the error.
 */
package com.sendbird.android.internal.message;

import com.google.gson.JsonObject;
import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;
import com.sendbird.android.handler.ReactionHandler;
import com.sendbird.android.message.ReactionEvent;

public final class ReactionResponseHandler implements ResponseHandler {
    public final ReactionHandler handler;
    public final MessageManagerImpl manager;

    /**
     * type only chooses the EKeyResolver type, 0 or 1, that the event gets, and both of those
     * resolve the key from the manager's context.
     */
    public ReactionResponseHandler(ReactionHandler reactionHandler, MessageManagerImpl messageManagerImpl, byte i) {
        this.type = i;
        this.handler = reactionHandler;
        this.manager = messageManagerImpl;
    }

    public final byte type;

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response response) {
        byte i = type;
        MessageManagerImpl messageManagerImpl = manager;
        ReactionHandler reactionHandler = handler;
        switch (i) {
            case 0:
                response.getClass();
                // A success body must be a JsonObject, and the handler, when present, gets the
                // event with a null error.
                if (response instanceof Response.Success) {
                    ReactionEvent reactionEvent = new ReactionEvent(new EKeyResolver(messageManagerImpl, (byte) 0), (JsonObject) ((Response.Success) response).getValue());
                    if (reactionHandler != null) {
                        reactionHandler.onResult(reactionEvent, null);
                        return;
                    }
                    return;
                } else if (!(response instanceof Response.Failure) || reactionHandler == null) {
                    return;
                } else {
                    reactionHandler.onResult(null, ((Response.Failure) response).getE());
                    return;
                }
            default:
                // Same flow as case 0, differing only in the resolver's type byte.
                response.getClass();
                if (response instanceof Response.Success) {
                    ReactionEvent reactionEvent2 = new ReactionEvent(new EKeyResolver(messageManagerImpl, (byte) 1), (JsonObject) ((Response.Success) response).getValue());
                    if (reactionHandler != null) {
                        reactionHandler.onResult(reactionEvent2, null);
                        return;
                    }
                    return;
                } else if (!(response instanceof Response.Failure) || reactionHandler == null) {
                    return;
                } else {
                    reactionHandler.onResult(null, ((Response.Failure) response).getE());
                    return;
                }
        }
    }
}
